package com.galsavik.ds.compose.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galsavik.ds.compose.colors.JDSColor
import com.galsavik.ds.compose.typography.JDSTextStyle

@Composable
fun JDSText(
    modifier: Modifier = Modifier,
    text: String,
    style: JDSTextStyle,
    color: JDSColor,
    maxLines: Int = Int.MAX_VALUE,
    textAlign: TextAlign = TextAlign.Start,
    minLines: Int = -1,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // Compose Text rejects a non-positive maxLines, so zero or negative values are clamped to a
    // single line.
    val maxLinesFixed = if (maxLines > 0) maxLines else 1
    // There is no way to get the minLines for the text as of now,
    // so to fixed this issue, we have to set the min height in the textView
    // We need to get no of lines of text,
    // so for the min lines we will check the text, if text is less
    // than no of minlines, then we will fill the extra text with empty lines to match with the view
    val actualTextLines = remember { mutableStateOf(0) }
    // Leading and trailing whitespace is dropped, so the reported line count covers only the
    // trimmed text.
    val displayText = text.trim()
    val alignment = when (textAlign){
        TextAlign.Center -> Alignment.CenterHorizontally
        TextAlign.Start, TextAlign.Left -> Alignment.Start
        TextAlign.End, TextAlign.Right -> Alignment.End
        else -> Alignment.Start
    }

    Column(modifier = modifier
        .testTag("JDSText"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = alignment) {

        // Each layout stores lineCount in state, so this and the filler lines recompose with the
        // new count; before the first layout it is 0 and no minimum height applies.
        Text(
            modifier = Modifier
                .wrapContentWidth()
                .heightIn(min = (actualTextLines.value * (style.textStyle.fontSize.value)).dp)
                .wrapContentHeight(Alignment.CenterVertically),
            text = displayText,
            color = color.value,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLinesFixed,
            onTextLayout = {
                actualTextLines.value =  it.lineCount
                onTextLayout(it)
            },
            style = style.textStyle)

        // -1 means no minimum line count; fillers are added only when minLines fits within
        // maxLinesFixed.
        if (minLines != -1) {
            if (minLines <= maxLinesFixed) {
                // One blank filler per missing line, e.g. 1 laid-out line with minLines 3 adds 2;
                // the loop is empty once the text reaches minLines.
                for (i in actualTextLines.value until minLines) {
                    Text(
                        modifier = Modifier
                            .heightIn(min = (style.textStyle.fontSize.value).dp),
                        text = " ",
                        color = color.value,
                        style = style.textStyle
                    )
                }
            }
        }
    }
}
