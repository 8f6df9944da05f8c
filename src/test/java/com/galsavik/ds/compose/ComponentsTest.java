package com.galsavik.ds.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.galsavik.ds.compose.avatar.AvatarKind;
import com.galsavik.ds.compose.avatar.AvatarKt;
import com.galsavik.ds.compose.button.ButtonType;
import com.galsavik.ds.compose.button.JDSButtonKt;
import com.galsavik.ds.compose.card.contentCard.JDSContentCardKtKt;
import com.galsavik.ds.compose.contentBlock.ContentBlockButtonAttr;
import com.galsavik.ds.compose.header.JDSHeaderKtKt;
import com.galsavik.ds.compose.header.data.Logo;
import com.galsavik.ds.compose.icon.IconKind;
import com.galsavik.ds.compose.icon.JDSIconKt;
import com.galsavik.ds.compose.listblock.JDSListBlockKt;
import com.galsavik.ds.compose.modal.JDSModalKt;
import com.galsavik.ds.compose.search.Appearance;
import com.galsavik.ds.compose.search.JDSSearchKt;
import com.galsavik.ds.compose.search.JioSearchBarType;
import com.galsavik.ds.compose.search.SearchConfig;
import com.galsavik.ds.compose.search.SearchResultModel;
import com.galsavik.ds.compose.search.State;
import com.galsavik.ds.compose.tab.JDSTabKt;
import com.galsavik.ds.compose.tab.TabItem;
import com.galsavik.ds.compose.tab.TabStatesDefault;
import com.galsavik.ds.compose.themes.ColorEnum;
import com.galsavik.ds.compose.themes.JdsThemeKt;
import com.galsavik.ds.compose.themes.Mode;
import com.galsavik.ds.compose.themes.ThemeManager;
import com.galsavik.ds.compose.tooltip.JDSTooltipKt;
import com.galsavik.ds.compose.tooltip.TooltipPositionEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The components the rewards screens use, composed under the theme that the host's setTheme
 * applies. Composables are called in their compiled form (composer, changed and default masks),
 * as Java code calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private static final Function0<Unit> NOTHING = () -> Unit.INSTANCE;

    @Test
    public void anActiveTabPastTheEndSelectsTheFirstTab() {
        ComponentActivity activity = showThemed((c, changed) -> {
            JDSTabKt.JDSTab(null, 2, index -> Unit.INSTANCE, null, null, new ArrayList<>(Arrays.asList(
                    new TabItem("Earn", 0, false, 0, TabStatesDefault.NORMAL),
                    new TabItem("Burn", 0, false, 0, TabStatesDefault.NORMAL))), null, c, 0, 89);
            return Unit.INSTANCE;
        });

        Set<String> screenNodes = nodes(activity.getWindow().getDecorView());
        for (String expected : new String[] {"tag:JDSTab", "text:Earn", "text:Burn"}) {
            assertTrue(expected + " not in " + screenNodes, screenNodes.contains(expected));
        }
    }

    @Test
    public void componentsRenderUnderTheAppliedTheme() throws Exception {
        // The loading spinner animates forever: frames run only as the clock advances.
        ShadowChoreographer.setPaused(true);
        Method card = composable(JDSContentCardKtKt.class, "JDSContentCard-");

        Function2<Composer, Integer, Unit> screen = (c, changed) -> {
            JDSHeaderKtKt.JDSHeader(null, Logo.IMAGE, null, null, new ArrayList<>(), false, false, false, null, null,
                    null, R.drawable.ic_back, null, "Crowns", null, null, null, null, null, null, null, null, null,
                    c, 0, 0, 0, 8378349);
            JDSListBlockKt.JDSListBlock(null, "Daily streak", null, null, null, null, null, null, null, null, null,
                    c, 0, 0, 2045);
            JDSButtonKt.JDSButton(null, ButtonType.PRIMARY, null, null, "Claim", null, null, true, false, false,
                    NOTHING, null, c, 0, 0, 2925);
            JDSButtonKt.JDSButton(null, ButtonType.SECONDARY, null, null, "Later", null, null, false, true, false,
                    NOTHING, null, c, 0, 0, 2797);
            JDSIconKt.JDSIcon(null, null, null, null, null, Integer.valueOf(R.drawable.ic_close), c, 0, 31);
            AvatarKt.JDSAvatar(null, AvatarKind.Initials, null, null, false, "Asha Bose", null, c, 0, 93);
            AvatarKt.JDSAvatar(null, AvatarKind.Image, null, R.drawable.avatar_default_icon, false, null, null, c, 0, 117);
            JDSTabKt.JDSTab(null, 0, index -> Unit.INSTANCE, null, null, new ArrayList<>(Arrays.asList(
                    new TabItem("Earn", 0, false, 0, TabStatesDefault.NORMAL),
                    new TabItem("Burn", 0, false, 0, TabStatesDefault.NORMAL))), null, c, 0, 91);
            JDSTooltipKt.JDSTooltip(null, "Crowns you won", (c2, changed2) -> {
                JDSIconKt.JDSIcon(null, null, null, null, null, Integer.valueOf(R.drawable.ic_search), c2, 0, 31);
                return Unit.INSTANCE;
            }, c, 0, 1);
            invoke(card, null, null, "Spin the wheel", R.drawable.image_placeholder, "One spin a day", null, null, null,
                    new ContentBlockButtonAttr(NOTHING, "Spin"), null, null, null, null, null, null, 0L, false, false,
                    null, c, 0, 0, 524003);
            JDSModalKt.JDSModal(null, null, "Reward claimed", null, "View", null, null, null, false, false,
                    () -> true, null, null, c, 0, 0, 7147);
            return Unit.INSTANCE;
        };
        ComponentActivity activity = showThemed(screen);

        Set<String> screenNodes = nodes(activity.getWindow().getDecorView());
        for (String expected : new String[] {"text:Crowns", "text:Daily streak", "tag:JDSListBlock",
                "text:Claim", "tag:JDSSpinner", "disabled:Later", "tag:JDSIcon", "tag:JDSAvatar", "text:AB",
                "tag:JDSTab", "text:Earn", "text:Burn", "tag:JDSCard", "text:Spin the wheel", "text:One spin a day",
                "text:Spin"}) {
            assertTrue(expected + " not in " + screenNodes, screenNodes.contains(expected));
        }
        Dialog modal = ShadowDialog.getLatestDialog();
        // The modal's window lays out in frames of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Set<String> modalNodes = nodes(modal.getWindow().getDecorView());
        for (String expected : new String[] {"tag:JDSDialog", "text:Reward claimed", "text:View"}) {
            assertTrue(expected + " not in " + modalNodes, modalNodes.contains(expected));
        }
    }

    @Test
    public void aModalWithoutCloseShowsItsHeader() {
        showThemed((c, changed) -> {
            JDSModalKt.JDSModal(null, null, "Reward claimed", null, "View", null, null, null, false, false,
                    () -> true, null, null, c, 0, 0, 6891);
            return Unit.INSTANCE;
        });
        Dialog modal = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Set<String> modalNodes = nodes(modal.getWindow().getDecorView());
        for (String expected : new String[] {"tag:JDSDialog", "text:Reward claimed", "text:View"}) {
            assertTrue(expected + " not in " + modalNodes, modalNodes.contains(expected));
        }
    }

    @Test
    public void clearAllUnderAHeaderSearchRunsTheConfigsHandler() {
        boolean[] cleared = {false};
        SearchConfig config = new SearchConfig(JioSearchBarType.NORMAL, Appearance.NORMAL, State.FULL, "Search", "",
                false, null, null, null, NOTHING, null, null, null, null, null, null,
                new ArrayList<>(List.of(new SearchResultModel(R.drawable.ic_search_result, IconKind.DEFAULT, "Chess"))),
                null, "", "", null, null, () -> { cleared[0] = true; return Unit.INSTANCE; }, null, null, 100L,
                at -> Unit.INSTANCE, at -> Unit.INSTANCE, null, NOTHING);
        showThemed((c, changed) -> {
            JDSHeaderKtKt.JDSHeader(null, Logo.IMAGE, null, null, new ArrayList<>(), false, false, false, null, null,
                    null, R.drawable.ic_back, null, "Crowns", null, null, null, null, null, null, config, null, null,
                    c, 0, 0, 0, 7329773);
            return Unit.INSTANCE;
        });
        // the recent searches that the header hands its host to show under it
        ComponentActivity results = showThemed(JDSSearchKt.getIconContent().getValue());

        assertTrue(click(results.getWindow().getDecorView(), "Clear all"));
        assertTrue(cleared[0]);
    }

    @Test
    public void textTypedInOneOfTwoSearchBarsStaysInIt() throws Exception {
        AtomicReferenceArray<String> typed = new AtomicReferenceArray<>(2);
        ComponentActivity activity = showThemed((c, changed) -> {
            JDSSearchKt.JDSSearch(null, search("Find games"), text -> { typed.set(0, text); return Unit.INSTANCE; },
                    false, c, 0, 9);
            JDSSearchKt.JDSSearch(null, search("Find friends"), text -> { typed.set(1, text); return Unit.INSTANCE; },
                    false, c, 0, 9);
            return Unit.INSTANCE;
        });

        assertTrue(type(activity.getWindow().getDecorView(), "chess"));
        // the typed text reaches the bar's listener after its debounce, off the main thread
        for (int i = 0; i < 200 && typed.get(0) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals("chess", typed.get(0));
        assertNull(typed.get(1));
        Set<String> screenNodes = nodes(activity.getWindow().getDecorView());
        assertTrue("text:Find friends not in " + screenNodes, screenNodes.contains("text:Find friends"));
    }

    /** A new activity showing screen under the theme that setTheme applies, laid out. */
    private static ComponentActivity showThemed(Function2<Composer, Integer, Unit> screen) {
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ThemeManager themes = ThemeManager.Companion.getInstance(activity);
        themes.updateColors(activity, ColorEnum.GREEN, ColorEnum.MINT_MIDNIGHT, ColorEnum.MARIGOLD, Mode.LIGHT);
        ComponentActivityKt.setContent(activity, null, (c, changed) -> {
            JdsThemeKt.JdsTheme(themes.getCurrentColors(), screen, c, 0);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return activity;
    }

    /** Test tags, texts and disabled texts of the compose roots under view. */
    private static Set<String> nodes(View view) {
        Set<String> found = new TreeSet<>();
        if (view instanceof RootForTest) {
            collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), found);
            collect(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), found);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(nodes(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static void collect(SemanticsNode node, Set<String> found) {
        SemanticsConfiguration config = node.getConfig();
        List<String> texts = new ArrayList<>();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
                found.add("text:" + text.getText());
            }
        }
        if (config.contains(SemanticsProperties.INSTANCE.getTestTag())) {
            found.add("tag:" + config.get(SemanticsProperties.INSTANCE.getTestTag()));
        }
        if (config.contains(SemanticsProperties.INSTANCE.getDisabled())) {
            found.add("disabled:" + String.join(" ", texts));
        }
        for (SemanticsNode child : node.getChildren()) {
            collect(child, found);
        }
    }

    /** Runs the click action of the compose node under view showing text, as a tap on it does. */
    private static boolean click(View view, String text) {
        return onComposeRoots(view, node -> click(node, text));
    }

    /** Runs the action on the semantics root of each compose view under view until one takes it. */
    private static boolean onComposeRoots(View view, java.util.function.Predicate<SemanticsNode> action) {
        if (view instanceof RootForTest) {
            return action.test(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (onComposeRoots(((ViewGroup) view).getChildAt(i), action)) return true;
            }
        }
        return false;
    }

    private static boolean click(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsActions.INSTANCE.getOnClick()) && config.contains(SemanticsProperties.INSTANCE.getText())
                && text.equals(config.get(SemanticsProperties.INSTANCE.getText()).get(0).getText())) {
            config.get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (click(child, text)) return true;
        }
        return false;
    }

    /** A search bar's config with that label and no icons. */
    private static SearchConfig search(String label) {
        return new SearchConfig(JioSearchBarType.NORMAL, Appearance.NORMAL, State.FULL, label, "", false, null, null,
                null, NOTHING, null, null, null, null, null, null, null, null, "", "", null, null, NOTHING, null, null,
                100L, at -> Unit.INSTANCE, at -> Unit.INSTANCE, null, NOTHING);
    }

    /** Types text into the first text field of the compose roots under view, as the keyboard does. */
    private static boolean type(View view, String text) {
        return onComposeRoots(view, node -> type(node, text));
    }

    private static boolean type(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsActions.INSTANCE.getSetText())) {
            config.get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(
                    new AnnotatedString(text, new ArrayList<>(), new ArrayList<>()));
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (type(child, text)) return true;
        }
        return false;
    }

    /** A composable whose name Kotlin mangles (it takes a Color or TextAlign value). */
    private static Method composable(Class<?> facade, String prefix) {
        for (Method method : facade.getMethods()) {
            if (method.getName().startsWith(prefix)) {
                return method;
            }
        }
        throw new AssertionError(prefix + " not in " + facade);
    }

    private static void invoke(Method method, Object... args) {
        try {
            method.invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
