package com.galsavik.jiogames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.JavaModuleWrapper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import stubdevice.AndroidKeyStoreStandIn;

import stubserver.StubServer;
import stubserver.StubServers;

/**
 * The start command (see README): runs the app under Robolectric, starts the launcher activity (or
 * -Dscreen=<Activity class> with -Dextras='{"key":"value"}'), runs -Dsteps and prints the screen
 * after each, and writes the last screen to -Dpng (default target/screen.png).
 * Steps, separated by ';': click:<id name> (<id name>#n: the n-th shown; or a view's class simple name),
 * click:text=<text> (with no such view, the Compose node showing that text, content description or test tag,
 * #n: the n-th; a view that a shown clickable view covers, or a disabled one or one held by a disabled clickable one, is refused), longclick:
 * (the same, a long press), scroll:<list id name>=<row>, type:<id name>=<text>, back,
 * mqtt:<topic>=<payload> (another client publishes on the chat's broker),
 * wait:<ms>, pref:<prefs file>/<key>=<value> (stores a setting), broadcast:<Receiver class>=<json
 * extras>, app:[<package>=]<uri> (an app answering that intent is installed), work:<Worker class> (runs it through WorkManager), bind:<Service class> (the service
 * answers bindService), result:<code> (the screen started last answers), intent:<json extras> (the
 * app opened again: the launcher's intent goes to it as a started one does, onNewIntent when it runs), key:<KEYCODE name> (a gamepad's key), web:<WebView id name> (the
 * web view loads its page: see web()); and as the JS side would: call:<Module>.<method>(<JSON args>) calls a @ReactMethod
 * (Callback and Promise parameters take no argument: what they get is printed, "JS <- ..."),
 * view:<ViewManager name>{<JSON props>} adds that view to the screen (its id, the React tag, is 2,
 * 3, ... in order), and
 * command:<ViewManager name>.<command>(<JSON args>) sends a command to the view added last.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private ActivityController<? extends Activity> controller;
    /**
     * The app's screens, the one on top last, each with the intent and request code (-1: none) it was started with,
     * the activity that started it, and the results waiting for it to come on top.
     */
    private final List<Object[]> screens = new java.util.ArrayList<>();
    /** Who started each intent (the system sends a screen's result to the activity that started it). */
    private final java.util.Map<Intent, android.content.Context> starters = new java.util.IdentityHashMap<>();
    private ViewManager<View, ?> viewManager;
    private View view;
    private int toastsPrinted;
    /** The last screen, which stays on the stack once finished. */
    private Activity lastFinished;
    private Intent started;
    private int reactTag = 1;
    /** The app's services running, by class, each with the id of its last start; the last start id given. */
    private final java.util.Map<String, Object[]> services = new java.util.HashMap<>();
    private int startId;

    @BeforeClass
    public static void servers() throws Exception {
        StubServers.startAll();
        StubServer.print = true;
        // the device's Android Keystore, which the payments checkout's encrypted preferences need
        AndroidKeyStoreStandIn.install();
    }

    /** What print() found wrong with the window on top after each step (see faults()). */
    final List<String> faults = new java.util.ArrayList<>();
    private int printed;

    @Test
    public void start() throws Exception {
        run(System.getProperty("steps", ""));
        png(System.getProperty("png", "target/screen.png"));
    }

    /** Starts the app and runs the steps, printing the screen after each. */
    void run(String steps) throws Exception {
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        // frames run only as the clock moves, so an endless animation can't hold up idle()
        ShadowChoreographer.setPaused(true);
        // paused, Robolectric keeps one vsync for all Choreographers, which the one made first takes
        // (its own or not): the main thread's comes first, so that one on another thread (ExoPlayer's
        // frame-release one) can't take the screen's frames
        android.view.Choreographer.getInstance();
        // Robolectric decodes no media: each video or audio source plays as a ten-second clip
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10000, 0));
        // the active network names its type, as a device's does (Robolectric's default one names none)
        org.robolectric.util.ReflectionHelpers.setField(((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo(), "mTypeName", "MOBILE");
        // WorkManager starts with the app, as work-runtime's initializer does in a merged manifest;
        // here work due now runs on the calling thread
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(),
                new androidx.work.Configuration.Builder().setExecutor(new androidx.work.testing.SynchronousExecutor()).build());
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().addMonitor(new android.app.Instrumentation.ActivityMonitor() {
            @Override
            public android.app.Instrumentation.ActivityResult onStartActivity(android.content.Context who, Intent intent, android.os.Bundle options) {
                starters.put(intent, who);
                return null;
            }
        });
        open(launchIntent(), -1);
        print("start");
        for (String step : steps.split(";")) {
            if (!step.isBlank()) {
                step(step.trim());
                print(step.trim());
            }
        }
    }

    private Intent launchIntent() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent intent;
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            intent = new Intent().setClassName(ctx, screen);
        } else {
            intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (intent == null) throw new IllegalStateException("no launcher activity: give -Dscreen");
        }
        putExtras(intent, System.getProperty("extras", ""));
        String data = System.getProperty("data", "");
        if (!data.isEmpty()) intent.setData(android.net.Uri.parse(data));
        return intent;
    }

    private static void putExtras(Intent intent, String extras) throws Exception {
        if (!extras.isEmpty()) {
            JSONObject json = new JSONObject(extras);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = json.get(key);
                if (value instanceof Integer) intent.putExtra(key, (int) (Integer) value);
                else if (value instanceof Long) intent.putExtra(key, (long) (Long) value);
                else if (value instanceof Double) intent.putExtra(key, (double) (Double) value);
                else if (value instanceof Boolean) intent.putExtra(key, (boolean) (Boolean) value);
                else intent.putExtra(key, String.valueOf(value));
            }
        }
    }

    /** Opens the screen over the one on top, which pauses and stops as the system has it (or goes, if finishing). */
    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) throws Exception {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> under = controller;
        if (under != null) under.pause();
        controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(new Object[]{controller, intent, requestCode, starters.remove(intent), new java.util.ArrayList<Object[]>()});
        if (under != null && !under.get().isFinishing()) under.stop();
        idle(0);
    }

    /**
     * Takes the finished screens off the stack (the last one stays, finishing): one under the top
     * goes; the top one's place goes to the screen under it. A result (onActivityResult, when the
     * finished one was started for a result) goes to the screen that started it, once that one is on
     * top again, between its start and resume, as the system delivers it.
     */
    @SuppressWarnings("unchecked")
    private void finished() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> screen = (ActivityController<? extends Activity>) screens.get(i)[0];
            Activity activity = screen.get();
            if (!activity.isFinishing() || activity == lastFinished) continue;
            Intent result = shadowOf(activity).getResultIntent();
            System.out.println("finished: " + activity.getClass().getName() + ", result " + shadowOf(activity).getResultCode()
                    + (result == null || result.getExtras() == null ? "" : " " + result.getExtras()));
            // the last screen stays, finished: it is printed once
            if (screens.size() == 1) { lastFinished = activity; continue; }
            Object[] done = screens.remove(i);
            ActivityController<? extends Activity> under = i == 0 ? null : (ActivityController<? extends Activity>) screens.get(i - 1)[0];
            boolean top = i == screens.size();
            for (Object[] starter : screens) {
                if ((int) done[2] >= 0 && ((ActivityController<?>) starter[0]).get() == done[3]) {
                    ((List<Object[]>) starter[4]).add(new Object[]{done[1], shadowOf(activity).getResultCode(), result});
                }
            }
            if (top) onTop(screens.get(i - 1));
            screen.stop().destroy();
        }
    }

    /**
     * The screen on top pauses and this one, stopped, comes on top: the results waiting for it
     * reach it between its start and resume.
     */
    @SuppressWarnings("unchecked")
    private void onTop(Object[] next) {
        ActivityController<? extends Activity> under = (ActivityController<? extends Activity>) next[0];
        controller.pause();
        under.restart();
        for (Object[] waiting : (List<Object[]>) next[4]) {
            shadowOf(under.get()).receiveResult((Intent) waiting[0], (int) waiting[1], (Intent) waiting[2]);
        }
        ((List<Object[]>) next[4]).clear();
        under.resume().topActivityResumed(true);
        controller = under;
    }

    @SuppressWarnings("unchecked")
    private void step(String step) throws Exception {
        Activity activity = controller.get();
        if (step.equals("back")) {
            // the window on top takes the back key: a popup or dialog closes, else the screen goes back
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            Dialog dialog = dialogOnTop();
            if (popup != null && popup.isShowing()) popup.dismiss();
            else if (dialog != null) dialog.onBackPressed();
            else activity.onBackPressed();
        } else if (step.startsWith("wait:")) {
            // what the app starts or finishes while the clock runs opens or goes then, as on a device
            for (long left = Long.parseLong(step.substring(5)); left > 0; left -= 100) {
                idle(Math.min(left, 100));
                opened();
                if (screens.size() > 1) finished();
            }
        } else if (step.startsWith("click:") || step.startsWith("longclick:")) {
            boolean longClick = step.startsWith("long");
            String what = step.substring(step.indexOf(':') + 1);
            View view = findView(what);
            // a touch can't reach a view that a shown clickable view covers
            View over = view == null ? null : cover(top(), view);
            if (over != null) throw new IllegalArgumentException("view " + what + " is under " + over);
            // nor does it act on a disabled view, nor on a disabled clickable view holding it, which takes its touch
            if (view != null && !(view.isEnabled() && clickableParent(view).isEnabled())) throw new IllegalArgumentException("view " + what + " is disabled");
            if (view == null) {
                // a Compose node showing that text, content description or test tag takes it through its action
                SemanticsNode node = node(what.startsWith("text=") ? what.substring(5) : what);
                if (node == null) throw new IllegalArgumentException("no view " + what);
                perform(node, longClick ? SemanticsActions.INSTANCE.getOnLongClick() : SemanticsActions.INSTANCE.getOnClick());
            } else if (longClick) {
                // a view that takes no long press passes it to the view holding it that does
                while (!view.performLongClick() && view.getParent() instanceof View) view = (View) view.getParent();
            } else {
                // a view that takes no click (not clickable, no listener) passes it to the clickable view
                // holding it, as a touch does
                if (!view.performClick() && !view.callOnClick() && !view.isClickable()) clickableParent(view).performClick();
            }
        } else if (step.startsWith("scroll:")) {
            // scroll:<list id name>=<position>: the user scrolls that list to the row
            String[] parts = step.substring(7).split("=", 2);
            ((androidx.recyclerview.widget.RecyclerView) find(parts[0])).scrollToPosition(Integer.parseInt(parts[1]));
        } else if (step.startsWith("type:")) {
            String[] parts = step.substring(5).split("=", 2);
            ((EditText) find(parts[0])).setText(parts[1]);
        } else if (step.startsWith("pref:")) {
            String[] parts = step.substring(5).split("=", 2);
            String[] fileKey = parts[0].split("/", 2);
            android.content.SharedPreferences.Editor editor = activity.getSharedPreferences(fileKey[0], 0).edit();
            if (parts[1].matches("-?\\d+")) editor.putInt(fileKey[1], Integer.parseInt(parts[1]));
            else if (parts[1].matches("-?\\d+L")) editor.putLong(fileKey[1], Long.parseLong(parts[1].replace("L", "")));
            else if (parts[1].matches("true|false")) editor.putBoolean(fileKey[1], Boolean.parseBoolean(parts[1]));
            else editor.putString(fileKey[1], parts[1]);
            editor.commit();
        } else if (step.startsWith("app:")) {
            // app:[<package>=]<uri>: an app is installed whose screen answers that intent (VIEW <uri>),
            // with the code of a later result: step (without a package, "<scheme>.app")
            String arg = step.substring(4);
            int eq = arg.indexOf('=');
            boolean named = eq > 0 && !arg.substring(0, eq).contains(":");
            android.net.Uri uri = android.net.Uri.parse(named ? arg.substring(eq + 1) : arg);
            String app = named ? arg.substring(0, eq) : uri.getScheme() + ".app";
            ComponentName screen = new ComponentName(app, app + ".AnswerActivity");
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(screen);
            android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(uri.getScheme());
            if (uri.getHost() != null) filter.addDataAuthority(uri.getHost(), null);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(screen, filter);
            shadowOf(activity.getPackageManager()).setApplicationIcon(app, activity.getPackageManager().getDefaultActivityIcon());
        } else if (step.startsWith("broadcast:")) {
            String[] parts = step.substring(10).split("=", 2);
            Intent intent = new Intent().setClassName(activity, parts[0]);
            putExtras(intent, parts.length > 1 ? parts[1] : "");
            // as the system delivers to a receiver the manifest declares: a new instance of it
            ((android.content.BroadcastReceiver) Class.forName(parts[0]).getDeclaredConstructor().newInstance())
                    .onReceive(RuntimeEnvironment.getApplication(), intent);
        } else if (step.startsWith("bind:")) {
            // the system binds a service only where it is declared: the app's own, created here
            Intent bind = new Intent().setClassName(activity, step.substring(5));
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                    Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(step.substring(5)), bind).create().get().onBind(bind));
        } else if (step.startsWith("key:")) {
            // key:<KEYCODE name>, e.g. key:BUTTON_A: a connected gamepad presses and releases that key
            android.view.InputDevice pad = org.robolectric.shadows.InputDeviceBuilder.newBuilder().setId(7).setName("gamepad")
                    .setDescriptor("gamepad-1").setSources(android.view.InputDevice.SOURCE_GAMEPAD | android.view.InputDevice.SOURCE_JOYSTICK).build();
            shadowOf((android.hardware.input.InputManager) activity.getSystemService(android.content.Context.INPUT_SERVICE)).addInputDevice(pad);
            for (int action : new int[] {android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
                android.view.KeyEvent key = new android.view.KeyEvent(0, 0, action, android.view.KeyEvent.keyCodeFromString("KEYCODE_" + step.substring(4)),
                        0, 0, pad.getId(), 0, 0, android.view.InputDevice.SOURCE_GAMEPAD);
                shadowOf(key).setDevice(pad);
                activity.dispatchKeyEvent(key);
            }
        } else if (step.startsWith("player:")) {
            player(step.substring(7));
        } else if (step.startsWith("result:")) {
            // the screen started for a result (e.g. a system dialog) answers with that result code
            shadowOf(activity).receiveResult(started, Integer.parseInt(step.substring(7)), new Intent());
        } else if (step.startsWith("intent:")) {
            // the app is opened again with these extras: the intent goes to the running singleTask launcher as a started one does
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            putExtras(intent, step.substring(7));
            route(intent, -1);
        } else if (step.startsWith("web:")) {
            web((android.webkit.WebView) find(step.substring(4)));
        } else if (step.startsWith("mqtt:")) {
            // mqtt:<topic>=<payload>: another client (e.g. another chat member) publishes on the
            // broker the app's watch-party socket uses
            String[] parts = step.substring(5).split("=", 2);
            org.eclipse.paho.client.mqttv3.MqttClient other = new org.eclipse.paho.client.mqttv3.MqttClient(
                    System.getProperty("watchparty.mqttUrl"), "start-member", new org.eclipse.paho.client.mqttv3.persist.MemoryPersistence());
            other.connect();
            other.publish(parts[0], parts[1].getBytes(java.nio.charset.StandardCharsets.UTF_8), 1, false);
            other.disconnect();
            other.close();
        } else if (step.startsWith("work:")) {
            work(activity, step.substring(5));
        } else if (step.startsWith("call:")) {
            int open = step.indexOf('(');
            String[] target = step.substring(5, open).split("\\.");
            NativeModule module = reactContext().getNativeModule(target[0]);
            if (module == null) throw new IllegalArgumentException("no native module " + target[0]);
            JavaModuleWrapper.invoke(module, target[1], "[" + step.substring(open + 1, step.lastIndexOf(')')) + "]");
        } else if (step.startsWith("view:")) {
            int open = step.indexOf('{');
            String name = step.substring(5, open);
            viewManager = manager(name);
            view = viewManager.createView(new ThemedReactContext(reactContext(), activity));
            // React Native gives each view its tag as id: here 2, 3, ... in the order views are added
            view.setId(++reactTag);
            viewManager.updateProperties(view, new ReactStylesDiffMap(
                    jsArgs("[" + step.substring(open) + "]").getMap(0)));
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
        } else if (step.startsWith("command:")) {
            int open = step.indexOf('(');
            String command = step.substring(step.indexOf('.') + 1, open);
            viewManager.receiveCommand(view, command, jsArgs("[" + step.substring(open + 1, step.lastIndexOf(')')) + "]"));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        // a screen the step finished goes at once: the system resumes the one under it before the
        // app's later work (e.g. a server's answer) runs there
        if (activity.isFinishing() && screens.size() > 1) finished();
        // the screen draws a frame after a step, as after a touch: what waits for that frame (a view's
        // layout holds the looper's other messages till then, e.g. a dialog's dismissal) runs before the next step
        idle(step.startsWith("wait:") ? 0 : ShadowChoreographer.getFrameDelay().toMillis());
        opened();
        finished();
    }

    /** Runs the services started and opens the app's screen started (by the screen, a receiver or a service). */
    private void opened() throws Exception {
        Activity activity = controller.get();
        startServices();
        // what the screen, a receiver or a service started (the list is the application's)
        ShadowActivity.IntentForResult start = shadowOf(activity).getNextStartedActivityForResult();
        Intent next = start == null ? null : shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            started = next;
            System.out.println("started: " + next + (next.getData() != null ? " " + next.getDataString() : ""));
            route(next, start.requestCode);
        }
    }

    /** An intent the app started goes to the app's screen it names: a running singleTask one, else a new one. */
    private void route(Intent next, int requestCode) throws Exception {
        Activity activity = controller.get();
        ComponentName component = next.getComponent();
        if (component == null) {
            ResolveInfo info = activity.getPackageManager().resolveActivity(next, 0);
            if (info != null && info.activityInfo != null
                    && info.activityInfo.packageName.equals(activity.getPackageName())) {
                next.setClassName(activity, info.activityInfo.name);
                component = next.getComponent();
            }
        }
        // a singleTask screen that runs (not finishing) comes on top and takes the intent: the screens
        // over it in its task go; a screen that began another task (started with NEW_TASK, of another
        // affinity: the video screen) and those over it stay, behind it
        Object[] task = null;
        for (Object[] screen : screens) {
            Activity running = ((ActivityController<?>) screen[0]).get();
            if (component != null && component.getClassName().equals(running.getClass().getName()) && !running.isFinishing()
                    && activity.getPackageManager().getActivityInfo(component, 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) task = screen;
        }
        if (task != null) {
            boolean own = true;
            for (Object[] over : screens.subList(screens.indexOf(task) + 1, screens.size())) {
                if ((((Intent) over[1]).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) own = java.util.Objects.equals(affinity(over), affinity(task));
                if (own) ((ActivityController<?>) over[0]).get().finish();
            }
            finished();
            if (controller != task[0]) {
                ActivityController<? extends Activity> other = controller;
                onTop(task);
                other.stop();
                screens.remove(task);
                screens.add(task);
            }
            controller.newIntent(next);
            idle(0);
        } else if (component != null && component.getPackageName().equals(activity.getPackageName())) {
            open(next, requestCode);
        }
    }

    /** The task affinity of a screen's activity (the manifest's, else the app's). */
    private static String affinity(Object[] screen) throws Exception {
        Activity activity = ((ActivityController<?>) screen[0]).get();
        return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).taskAffinity;
    }

    /**
     * player:event(<type>,<service code>[,<message>]) or player:collector(<average>,...): the
     * Ubitus game-stream library, whose native part can't load here, reports to the app through its
     * Java callbacks as it would: a lifecycle event, or its collector's averages of items 0, 1, ...
     */
    private static void player(String report) {
        String args = report.substring(report.indexOf('(') + 1, report.lastIndexOf(')'));
        if (report.startsWith("event(")) {
            String[] event = args.split(",", 3);
            com.melvaRel.GameCloud.CloudGamePlayer.notifyLifecycleEvent(Integer.parseInt(event[0].trim()), event[1].trim(),
                    event.length > 2 ? event[2] : "");
        } else if (report.startsWith("collector(")) {
            String[] averages = args.split(",");
            for (int item = 0; item < averages.length; item++) {
                com.melvaRel.GameCloud.CloudGamePlayer.notifyCollectorData(item, 0, 0, Float.parseFloat(averages[item].trim()));
            }
        } else {
            throw new IllegalArgumentException("unknown player report " + report);
        }
    }

    /**
     * Robolectric's web view loads nothing: here it loads the page it was given last as a browser
     * would, fetching pages of the local stand-ins and following their redirects, and tells the
     * app's WebViewClient the page it ended on (a page of another host is not fetched).
     */
    private static void web(android.webkit.WebView view) throws Exception {
        String url = shadowOf(view).getLastLoadedUrl();
        while (url != null && url.startsWith("http://127.0.0.1")) {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            String next = connection.getResponseCode() / 100 == 3 ? connection.getHeaderField("Location") : null;
            connection.disconnect();
            if (next == null) break;
            url = next;
        }
        System.out.println("web page: " + url);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
    }

    /**
     * Runs the services of the app (declared in its manifest) that were started, as the system does:
     * created when not running (again once it stopped itself), then each start goes to onStartCommand.
     */
    @SuppressWarnings("unchecked")
    private void startServices() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveService(start, 0);
            if (info == null || info.serviceInfo == null || !info.serviceInfo.packageName.equals(app.getPackageName())) continue;
            String name = info.serviceInfo.name;
            Object[] running = services.get(name);
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> service =
                    running == null ? null : (org.robolectric.android.controller.ServiceController<? extends android.app.Service>) running[0];
            // stopSelf(), or stopSelf(id) with the id of its last start, stops it
            org.robolectric.shadows.ShadowService stop = service == null ? null : shadowOf(service.get());
            if (stop != null && stop.isStoppedBySelf() && (stop.getStopSelfId() == 0 && stop.getStopSelfResultId() == 0
                    || stop.getStopSelfId() == (int) running[1] || stop.getStopSelfResultId() == (int) running[1])) {
                service.destroy();
                service = null;
            }
            if (service == null) {
                service = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), start).create();
                System.out.println("service created: " + name);
            }
            services.put(name, new Object[]{service, ++startId});
            service.get().onStartCommand(start, 0, startId);
        }
    }

    /** Runs a Worker through WorkManager, as the app's scheduling would, and prints its end state. */
    @SuppressWarnings("unchecked")
    private static void work(Activity activity, String worker) throws Exception {
        androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(activity);
        androidx.work.OneTimeWorkRequest request = androidx.work.OneTimeWorkRequest.from(
                (Class<? extends androidx.work.ListenableWorker>) Class.forName(worker));
        workManager.enqueue(request);
        androidx.work.WorkInfo info;
        long until = System.currentTimeMillis() + 30000;
        do {
            idle(100);
            info = workManager.getWorkInfoById(request.getId()).get();
        } while (!info.getState().isFinished() && System.currentTimeMillis() < until
                && !(info.getState() == androidx.work.WorkInfo.State.ENQUEUED && info.getRunAttemptCount() > 0));
        System.out.println("work " + worker + ": " + info.getState()
                + (info.getState().isFinished() ? "" : " (run attempts " + info.getRunAttemptCount() + ")"));
    }

    private static ReactApplicationContext reactContext() {
        ReactInstanceManager manager = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager();
        manager.createReactContextInBackground();
        return manager.getCurrentReactContext();
    }

    @SuppressWarnings("unchecked")
    private static ViewManager<View, ?> manager(String name) {
        ViewManager<View, ?> manager = ((ReactApplication) RuntimeEnvironment.getApplication())
                .getReactNativeHost().getReactInstanceManager().createViewManager(name);
        if (manager == null) throw new IllegalArgumentException("no view manager " + name);
        return manager;
    }

    /** JSON arguments as JS passes them: objects and arrays become ReadableMap/ReadableArray. */
    private static ReadableArray jsArgs(String json) throws Exception {
        JSONArray array = new JSONArray(json);
        Object[] args = new Object[array.length()];
        for (int i = 0; i < args.length; i++) args[i] = array.get(i);
        return Arguments.fromJavaArgs(args);
    }

    private View find(String what) {
        View found = findView(what);
        if (found == null) throw new IllegalArgumentException("no view " + what);
        return found;
    }

    private View findView(String what) {
        View root = top();
        View found;
        if (what.startsWith("text=")) {
            found = byText(root, what.substring(5));
        } else if (what.matches("\\w+#\\d+")) {
            // <id name>#n: the n-th shown view with that id, in the order the screen prints them
            List<View> all = new java.util.ArrayList<>();
            withId(root, controller.get().getResources().getIdentifier(what.split("#")[0], "id", controller.get().getPackageName()), what.split("#")[0], all);
            int n = Integer.parseInt(what.split("#")[1]);
            found = n >= 1 && n <= all.size() ? all.get(n - 1) : null;
        } else {
            // the first shown view with that id (or class simple name)
            List<View> all = new java.util.ArrayList<>();
            withId(root, controller.get().getResources().getIdentifier(what, "id", controller.get().getPackageName()), what, all);
            found = all.isEmpty() ? null : all.get(0);
        }
        return found;
    }

    /**
     * The first Compose node (as accessibility merges them) in the window on top showing the label,
     * or with <label>#n the n-th, in the order the screen prints them.
     */
    private SemanticsNode node(String label) {
        List<View> roots = new java.util.ArrayList<>();
        composeRoots(top(), roots);
        List<SemanticsNode> all = new java.util.ArrayList<>();
        List<SemanticsNode> nth = new java.util.ArrayList<>();
        String prefix = label.matches(".+#\\d+") ? label.substring(0, label.lastIndexOf('#')) : null;
        for (View root : roots) {
            nodes(((RootForTest) root).getSemanticsOwner().getRootSemanticsNode(), label, all);
            if (prefix != null) nodes(((RootForTest) root).getSemanticsOwner().getRootSemanticsNode(), prefix, nth);
        }
        if (!all.isEmpty() || prefix == null) return all.isEmpty() ? null : all.get(0);
        int n = Integer.parseInt(label.substring(label.lastIndexOf('#') + 1));
        return n >= 1 && n <= nth.size() ? nth.get(n - 1) : null;
    }

    private static void nodes(SemanticsNode node, String label, List<SemanticsNode> into) {
        if (labels(node.getConfig()).contains(label)) into.add(node);
        for (SemanticsNode child : node.getChildren()) nodes(child, label, into);
    }

    private static void composeRoots(View view, List<View> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RootForTest) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) composeRoots(((ViewGroup) view).getChildAt(i), into);
        }
    }

    /** A node's texts, content descriptions and test tag. */
    private static List<String> labels(SemanticsConfiguration config) {
        List<String> labels = new java.util.ArrayList<>();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) labels.add(text.getText());
        }
        if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) {
            labels.add(config.get(SemanticsProperties.INSTANCE.getEditableText()).getText());
        }
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())) {
            labels.addAll(config.get(SemanticsProperties.INSTANCE.getContentDescription()));
        }
        labels.removeIf(String::isEmpty);
        if (config.contains(SemanticsProperties.INSTANCE.getTestTag())) labels.add(config.get(SemanticsProperties.INSTANCE.getTestTag()));
        return labels;
    }

    /** Runs the action of the node or, as a touch does, of the nearest node holding it that has one. */
    private static void perform(SemanticsNode node, SemanticsPropertyKey<AccessibilityAction<Function0<Boolean>>> action) {
        for (SemanticsNode n = node; n != null; n = n.getParent()) {
            if (n.getConfig().contains(action) && n.getConfig().get(action).getAction() != null) {
                n.getConfig().get(action).getAction().invoke();
                return;
            }
        }
        throw new IllegalArgumentException("no " + action.getName() + " on " + labels(node.getConfig()));
    }

    /** The shown views with that id (0: the name is none), or whose class has that simple name (a view with generated ids only). */
    private static void withId(View view, int id, String name, List<View> into) {
        List<View> shown = new java.util.ArrayList<>();
        views(view, shown);
        for (View v : shown) if (id != 0 && v.getId() == id || v.getClass().getSimpleName().equals(name)) into.add(v);
    }

    private static View byText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isClickable() || !(view.getParent() instanceof View) ? view : clickableParent(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The shown clickable view over the middle of the view (drawn after it, later in the tree, and not
     * inside it), which a touch there would reach first; null when there is none or the view is not laid out.
     */
    private static View cover(View root, View view) {
        List<View> all = new java.util.ArrayList<>();
        views(root, all);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        for (View over : all.subList(all.indexOf(view) + 1, all.size())) {
            boolean inside = false;
            for (android.view.ViewParent parent = over.getParent(); parent != null; parent = parent.getParent()) inside |= parent == view;
            over.getLocationOnScreen(at);
            if (view.getWidth() > 0 && view.getHeight() > 0 && !inside && over.isShown() && over.isClickable()
                    && x >= at[0] && x < at[0] + over.getWidth() && y >= at[1] && y < at[1] + over.getHeight()) return over;
        }
        return null;
    }

    private static void views(View view, List<View> into) {
        if (view.getVisibility() != View.VISIBLE) return;
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), into);
        }
    }

    private static View clickableParent(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) return v;
        }
        return view;
    }

    /** Runs the main looper for ms of its clock, giving background threads as much real time too. */
    private static void idle(long ms) throws InterruptedException {
        long left = ms;
        do {
            long step = Math.min(left, 100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            left -= step;
            Thread.sleep(ms == 0 ? 20 : step);
            shadowOf(Looper.getMainLooper()).idle();
        } while (left > 0);
    }

    private void print(String after) {
        Activity activity = controller.get();
        System.out.println("== screen after " + after + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        dump(activity.getWindow().getDecorView(), "");
        CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // a toast shown since the last print (a repeated text too)
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        if (toast != null && toasts != toastsPrinted) System.out.println("-- toast: " + toast);
        toastsPrinted = toasts;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && over(dialog)) {
                System.out.println("-- dialog over it:");
                dump(dialog.getWindow().getDecorView(), "  ");
            }
        }
        for (String fault : faults(top())) {
            System.out.println("-- fault: " + fault);
            if (!faults.contains(after + ": " + fault)) faults.add(after + ": " + fault);
        }
        String pngs = System.getProperty("pngs", "");
        try {
            if (!pngs.isEmpty()) png(pngs + "/" + printed++ + ".png");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The shown controls (clickable views and fields) of the window that a touch can't use: 0 px
     * wide or high, out of the window or cut off by the views holding them (unless a list or pager
     * holding them scrolls), or under a shown clickable view; none not laid out yet, moving in (an
     * animation runs on it or a view holding it) or hidden whole under a fragment's opaque view (a screen
     * added over it).
     */
    private static List<String> faults(View root) {
        List<String> found = new java.util.ArrayList<>();
        List<View> all = new java.util.ArrayList<>();
        // a window not laid out yet (opened by the step) has no place for any of them
        if (root.getWidth() > 0) views(root, all);
        android.graphics.Rect shown = new android.graphics.Rect();
        for (View view : all) {
            // one not laid out yet (the step added it) has no place yet
            if (view == root || !(view.isClickable() || view instanceof EditText) || !view.isLaidOut()) continue;
            boolean scrolls = false, moving = false;
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                moving |= v.getAnimation() != null && !v.getAnimation().hasEnded();
                scrolls |= v != view && (v instanceof android.widget.AdapterView || v instanceof android.widget.ScrollView
                        || v instanceof android.widget.HorizontalScrollView || v instanceof androidx.core.widget.NestedScrollView
                        || v instanceof androidx.recyclerview.widget.RecyclerView || v instanceof androidx.viewpager.widget.ViewPager);
            }
            // nor one still moving in, nor one that a screen added over it hides whole
            if (moving || hidden(all, view)) continue;
            View over;
            if (view.getWidth() == 0 || view.getHeight() == 0) found.add(name(view) + " is 0 px");
            else if (!scrolls && !(view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight())) {
                found.add(name(view) + " is off the screen or cut off");
            } else if ((over = cover(root, view)) != null) found.add(name(view) + " is under " + name(over));
        }
        return found;
    }

    /** Whether the opaque view of a fragment added later (a screen over it) covers the view whole. */
    private static boolean hidden(List<View> all, View view) {
        android.graphics.Rect at = new android.graphics.Rect(), over = new android.graphics.Rect();
        if (!view.getGlobalVisibleRect(at)) return false;
        for (View later : all.subList(all.indexOf(view) + 1, all.size())) {
            boolean inside = false;
            for (android.view.ViewParent parent = later.getParent(); parent != null; parent = parent.getParent()) inside |= parent == view;
            if (!inside && later.getTag(androidx.fragment.R.id.fragment_container_view_tag) != null && later.getBackground() != null && later.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE
                    && later.getGlobalVisibleRect(over) && over.contains(at)) return true;
        }
        return false;
    }

    private static String name(View view) {
        String name = view.getClass().getSimpleName();
        try {
            if (view.getId() != View.NO_ID) name += " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            name += " #" + view.getId();
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) name += " \"" + ((TextView) view).getText() + '"';
        return name;
    }

    /** The window on top: a popup or the last dialog still showing, else the activity's. */
    private View top() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup.getContentView();
        Dialog dialog = dialogOnTop();
        return dialog != null ? dialog.getWindow().getDecorView() : controller.get().getWindow().getDecorView();
    }

    /** The last dialog still showing over the screen on top, or null. */
    private Dialog dialogOnTop() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && over(dialogs.get(i))) return dialogs.get(i);
        }
        return null;
    }

    /** A dialog shows over the screen on top unless it was made for another activity. */
    private boolean over(Dialog dialog) {
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == controller.get();
    }

    private static void dump(View view, String indent) {
        if (view.getVisibility() == View.GONE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() >= 0 && view.getId() < 0x01000000) {
            line.append(" #").append(view.getId());
        } else if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof android.widget.Checkable && ((android.widget.Checkable) view).isChecked()) line.append(" (checked)");
        if (view.getVisibility() == View.INVISIBLE) line.append(" (invisible)");
        if (!view.isEnabled()) line.append(" (disabled)");
        if (Boolean.getBoolean("bounds")) {
            // its place on the screen and its size, in px
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            line.append(" @").append(at[0]).append(',').append(at[1]).append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        }
        if (view instanceof com.facebook.react.ReactRootView && ((com.facebook.react.ReactRootView) view).getAppProperties() != null) {
            line.append(" initial props ").append(((com.facebook.react.ReactRootView) view).getAppProperties());
        }
        System.out.println(line);
        if (view instanceof RootForTest) dump(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), indent + "  ");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }

    /** A Compose node with a label or a click action, and those under it, as accessibility merges them. */
    private static void dump(SemanticsNode node, String indent) {
        SemanticsConfiguration config = node.getConfig();
        boolean click = config.contains(SemanticsActions.INSTANCE.getOnClick());
        List<String> labels = labels(config);
        // the test tag, which labels() gives last, prints as an id
        String tag = config.contains(SemanticsProperties.INSTANCE.getTestTag()) ? labels.remove(labels.size() - 1) : null;
        if (!labels.isEmpty() || tag != null || click) {
            System.out.println(indent + "compose" + (tag == null ? "" : " #" + tag)
                    + (labels.isEmpty() ? "" : " \"" + String.join("\" \"", labels) + "\"") + (click ? " (click)" : "")
                    + (config.contains(SemanticsActions.INSTANCE.getOnLongClick()) ? " (long click)" : ""));
            indent += "  ";
        }
        for (SemanticsNode child : node.getChildren()) dump(child, indent);
    }

    private void png(String path) throws Exception {
        View root = controller.get().getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        View window = top();
        if (window != root && window.getWidth() > 0) {
            // the dialog or popup on top, where it lies on the screen
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.translate(at[0], at[1]);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + path);
    }
}
