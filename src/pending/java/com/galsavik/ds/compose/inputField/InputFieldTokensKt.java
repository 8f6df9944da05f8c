/*
 * Assembles InputFieldTokens from theme input colors, dimension resources, two icon colors and
 * fixed literals. Every theme color and dimension is read through the given composer, so this can
 * run only during composition. The whole construction sits inside one replaceable group whose
 * start and end calls must stay paired. Trace events are emitted only while a trace is in
 * progress.
 */
package com.galsavik.ds.compose.inputField;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;

import com.galsavik.ds.compose.R$dimen;
import com.galsavik.ds.compose.icon.IconColor;
import com.galsavik.ds.compose.themes.JdsTheme;

public final class InputFieldTokensKt {
    public static final InputFieldTokens getInputFieldTokens(Composer composer, int changed) {
        // Opens the group that endReplaceableGroup closes before the return; removing either call
        // unbalances the composer's groups.
        composer.startReplaceableGroup(1417593662);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1417593662, changed, -1, "com.galsavik.ds.compose.inputField.getInputFieldTokens (InputFieldTokens.kt:44)");
        }
        // Colors are reused across slots: getInputText fills three, getInputBorder three and
        // getInputDisabled two, while getInputCursor is passed as is without getColor. Among the
        // dimensions, input_field_spacing fills three slots, input_field_padding four, and
        // input_field_border and input_field_icon_size one each. Two icon colors, GREY_100 and
        // GREY_80, follow the colors. The constructor arguments end with two integers of 20, the
        // strings "Prefix Icon", "Suffix Icon" and "*", and null.
        InputFieldTokens it = new InputFieldTokens(JdsTheme.INSTANCE.getColors(composer, 6).getInputText().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getInputLabel().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getInputPlaceholder().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getInputHelper().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getInputError().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getInputBorder().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getInputDisabled().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getInputText().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getInputBorder().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getInputText().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getInputDisabled().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getInputBorder().getColor(), JdsTheme.INSTANCE.getColors(composer, 6).getInputCursor(), IconColor.GREY_100, IconColor.GREY_80, PrimitiveResources_androidKt.dimensionResource(R$dimen.input_field_spacing, composer, 0), PrimitiveResources_androidKt.dimensionResource(R$dimen.input_field_padding, composer, 0), PrimitiveResources_androidKt.dimensionResource(R$dimen.input_field_spacing, composer, 0), PrimitiveResources_androidKt.dimensionResource(R$dimen.input_field_padding, composer, 0), PrimitiveResources_androidKt.dimensionResource(R$dimen.input_field_spacing, composer, 0), PrimitiveResources_androidKt.dimensionResource(R$dimen.input_field_border, composer, 0), PrimitiveResources_androidKt.dimensionResource(R$dimen.input_field_padding, composer, 0), PrimitiveResources_androidKt.dimensionResource(R$dimen.input_field_icon_size, composer, 0), PrimitiveResources_androidKt.dimensionResource(R$dimen.input_field_padding, composer, 0), 20, 20, "Prefix Icon", "Suffix Icon", "*", null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return it;
    }
}
