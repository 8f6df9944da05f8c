/*
 * Builds the app's modal alert and progress dialogs with text and button sizes tuned to the
 * device. Most alert variants create an AlertDialog.Builder and route the message through
 * setCustomDialogTxtSize. That method puts the message in a padded TextView sized by a tablet
 * check, the density and the screen size. These variants then add buttons, create the dialog, and
 * often register setDialogButtonSize before centring and showing it. Every alert variant casts its
 * context to Activity to read the density, so it must be passed an Activity. The two progress
 * builders return their dialog unshown, so the caller must show it.
 */
package com.melvaRel.GameCloud.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.Utils;
import com.melvaRel.GameCloud.ui.GameActivityRes;

public class UtilsDialog {
    private final static String TAG = UtilsDialog.class.getName();

    /**
     * Text sizes passed to setTextSize(float), which takes scaled pixels. LOW, DEFAULT and SMALL
     * are all 13, so the density branches only change the result where they pick 14 or 20.
     */
    private final static int LOW_DPI_TEXT_SIZE = 13;
    private final static int DEFAULT_TEXT_SIZE = 13;
    private final static int HIGH_DPI_TEXT_SIZE = 14;
    private final static int SMALL_TEXT_SIZE = 13;
    /**
     * Screen width at or above which a density over 320 can get the larger size.
     */
    private final static int FULL_HD_WIDTH = 1920;
    private final static int TABLET_TEXT_SIZE = 20;

    /**
     * Single-button, non-cancelable dialog whose button is labelled with the resStringSmallI
     * resource; the shown dialog is returned so the caller can dismiss it.
     */
    public static Dialog ShowOKPrompt(Context context, String title, String message, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        // The cast throws ClassCastException if context is not an Activity.
        int dpi = Utils.getDeviceDensityDpi((Activity) context);

        setCustomDialogTxtSize(context, message, dpi, builder);
        builder.setPositiveButton(GameActivityRes.resStringSmallI, positiveListener);
        builder.setCancelable(false);
        AlertDialog alert = builder.create();

        // Must run after create and before show, since it works through an OnShowListener set on
        // the created dialog.
        setDialogButtonSize(dpi, context, alert);
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.show();
        return alert;
    }

    /**
     * Same as the variant above but with a caller-supplied button label.
     */
    public static Dialog ShowOKPrompt(Context context, String title, String message, String strBtnOk, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);

        int dpi = Utils.getDeviceDensityDpi((Activity) context);

        setCustomDialogTxtSize(context, message, dpi, builder);
        builder.setPositiveButton(strBtnOk, positiveListener);
        builder.setCancelable(false);
        AlertDialog alert = builder.create();

        setDialogButtonSize(dpi, context, alert);
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.show();

        return alert;
    }

    /**
     * Because the dialog is not cancelable, Back does not close it, and the key listener lets the
     * caller react to such keys. Nothing is returned, so only the button or the listener can end
     * it.
     */
    public static void ShowOKPrompt(Context context, String strTitle, String strMessage, DialogInterface.OnClickListener positiveListener, DialogInterface.OnKeyListener onKeyListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(strTitle);

        int dpi = Utils.getDeviceDensityDpi((Activity) context);

        setCustomDialogTxtSize(context, strMessage, dpi, builder);
        builder.setPositiveButton(GameActivityRes.resStringSmallI, positiveListener);
        builder.setOnKeyListener(onKeyListener);
        builder.setCancelable(false);
        AlertDialog alert = builder.create();

        setDialogButtonSize(dpi, context, alert);
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.show();
    }

    /**
     * Creates a spinner progress dialog without showing it; onDialogCancel fires only when
     * cancelable is true and the user cancels.
     */
    public static ProgressDialog ShowProgressDialog(Context context, String strTitle, String strMessage, DialogInterface.OnCancelListener onDialogCancel, boolean cancelable) {
        ProgressDialog progress = new ProgressDialog(context);
        progress.setTitle(strTitle);
        progress.setMessage(strMessage);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setOnCancelListener(onDialogCancel);
        progress.setCancelable(cancelable);

        return progress;
    }

    /**
     * Replaces the builder's message area with a TextView padded 20 px left, top and bottom but
     * not right, and picks its size: tablets get 20, and otherwise the density and the game screen
     * size decide. It only configures the builder, so it must run before create.
     */
    private static void setCustomDialogTxtSize(Context context, String strMessage, int mDensity, AlertDialog.Builder builder) {
        TextView textView = new TextView(context);
        textView.setPadding(20, 20, 0, 20);
        textView.setText(strMessage);

        if (Utils.checkIsTabletDevices(context)) {
            textView.setTextSize(TABLET_TEXT_SIZE);
        } else {
            // Set default
            AbstractScreen gameScreen = AbstractScreen.getNewGameScreen();
            // Over 320 dpi, the size is 14 only when the screen is at least 1920 wide and the
            // density is at least 441; 480 dpi at 1920 gives 14, but 420 dpi gives 13. Densities
            // 301 to 309 give 14. Exactly 320 gives 14 only at 1280 by 720. All other cases give
            // 13.
            if (mDensity > 320) {
                if ((gameScreen.getScreenWidth() < FULL_HD_WIDTH) || (mDensity < 441)) {
                    textView.setTextSize(DEFAULT_TEXT_SIZE);
                } else {
                    DebugLog.d(TAG, "setCustomDialogTxtSize dpi>320 & resolution 1920");
                    textView.setTextSize(HIGH_DPI_TEXT_SIZE);
                }
            } else if ((mDensity > 300) && (mDensity < 310)) {
                textView.setTextSize(HIGH_DPI_TEXT_SIZE);
            } else if ((mDensity == 320) && (gameScreen.getScreenWidth() == 1280) && (gameScreen.getScreenHeight() == 720)) {
                textView.setTextSize(HIGH_DPI_TEXT_SIZE);
            } else {
                textView.setTextSize(LOW_DPI_TEXT_SIZE);
            }
        }

        builder.setView(textView);
    }

    /**
     * Sizes the buttons in onShow because AlertDialog creates its buttons only when it is shown,
     * and getButton returns null before then.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private static void setDialogButtonSize(final int mDensity, final Context context, AlertDialog alert) {
        // Button sizes are only adjusted above 160 dpi
        if (mDensity > 160) {
            // Set Buttons of Dialogs
            alert.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dlg) {
                    DebugLog.d(TAG, "showQuitTopCancelPrompt setOnShowListener ");

                    // Check tablet device
                    int textSize = HIGH_DPI_TEXT_SIZE;
                    // Resolves to the same size the message text gets in setCustomDialogTxtSize
                    // for the same device. The starting 14 survives only over 320 dpi with a
                    // density of at least 441 and a width of at least 1920. Narrower or
                    // lower-density screens over 320 drop to 13, as do the other remaining cases.
                    if (Utils.checkIsTabletDevices(context)) {
                        textSize = TABLET_TEXT_SIZE;
                    } else {
                        AbstractScreen gameScreen = AbstractScreen.getNewGameScreen();
                        if (mDensity > 320) {
                            if ((gameScreen.getScreenWidth() < FULL_HD_WIDTH) || (mDensity < 441)) {
                                textSize = SMALL_TEXT_SIZE;
                            } else {
                                DebugLog.d(TAG, "setCustomDialogTxtSize dpi>320 & resolution 1920");
                            }
                        } else if ((mDensity > 300) && (mDensity < 310)) {
                            textSize = HIGH_DPI_TEXT_SIZE;
                        } else if ((mDensity == 320) && (gameScreen.getScreenWidth() == 1280) && (gameScreen.getScreenHeight() == 720)) {
                            textSize = HIGH_DPI_TEXT_SIZE;
                        } else {
                            textSize = LOW_DPI_TEXT_SIZE;
                        }
                    }
                    DebugLog.d(TAG, "setDialogButtonSize = " + textSize);

                    Button positiveButton = ((AlertDialog) dlg).getButton(DialogInterface.BUTTON_POSITIVE);
                    Button neutralButton = ((AlertDialog) dlg).getButton(DialogInterface.BUTTON_NEUTRAL);
                    Button negativeButton = ((AlertDialog) dlg).getButton(DialogInterface.BUTTON_NEGATIVE);

                    // A dialog may define only some of the three buttons, such as a single OK
                    // button, so each one is checked for null.
                    if (positiveButton != null) {
                        positiveButton.setTextSize(textSize);
                    }
                    if (neutralButton != null) {
                        neutralButton.setTextSize(textSize);
                    }
                    if (negativeButton != null) {
                        negativeButton.setTextSize(textSize);
                    }
                }
            });
        }
    }

    /**
     * Shows a caller-supplied view together with a plain message set through setMessage, so the
     * message text is not resized; only the button gets density sizing. Cancelability is set on
     * the created dialog rather than on the builder.
     */
    public static Dialog showComfirmWithViewPrompt(final Context context, View v, String message, DialogInterface.OnClickListener onClickListener) {

        final int mDensity = Utils.getDeviceDensityDpi((Activity) context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(v);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setMessage(message);
        builder.setPositiveButton(GameActivityRes.resStringSmallP, onClickListener);

        AlertDialog alert = builder.create();
        alert.setCancelable(false);
        setDialogButtonSize(mDensity, context, alert);
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.show();
        return alert;
    }

    /**
     * Error dialog with the system alert icon whose button only dismisses it, since the listener
     * passed along is null.
     */
    public static void showErrorMessage(Context context, String strTitle, String strMessage) {
        showMessage(context, strTitle, strMessage, android.R.drawable.ic_dialog_alert, null);
    }

    /**
     * Two-button confirmation in which strBtnRName labels the positive button, which runs
     * onClickListenerExit, and strBtnLName labels the negative one; neither Back nor outside
     * touches close it.
     */
    public static Dialog showExitNoPrompt(Context context, String strTitle, String strMessage, DialogInterface.OnClickListener onClickListenerExit, DialogInterface.OnClickListener onClickListenerNo, String strBtnRName,
                                          String strBtnLName) {

        int mDensity = Utils.getDeviceDensityDpi((Activity) context);
        DebugLog.d(TAG, "showExitNoPrompt mDensity = " + mDensity);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(strTitle);
        builder.setIcon(android.R.drawable.ic_dialog_info);

        setCustomDialogTxtSize(context, strMessage, mDensity, builder);

        // set not cancelable
        builder.setCancelable(false);
        // Set operation for Positive Button
        builder.setPositiveButton(strBtnRName, onClickListenerExit);
        // Set operation for Negative Button
        builder.setNegativeButton(strBtnLName, onClickListenerNo);
        AlertDialog alert = builder.create();

        setDialogButtonSize(mDensity, context, alert);
        alert.setCanceledOnTouchOutside(false);
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.show();

        return alert;
    }

    /**
     * Neither showMessage variant registers button sizing, so their button keeps the default size.
     * This variant labels it with resStringSmallJ and passes no listener, so a click only
     * dismisses the dialog.
     */
    public static void showMessage(Context context, String strPopUpTitle, String strMessage, int icon) {
        int mDensity = Utils.getDeviceDensityDpi((Activity) context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(strPopUpTitle);
        setCustomDialogTxtSize(context, strMessage, mDensity, builder);
        builder.setCancelable(false);
        builder.setPositiveButton(GameActivityRes.resStringSmallJ, null);
        builder.setIcon(icon);
        AlertDialog dlg = builder.create();
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.show();
    }

    /**
     * Backs showErrorMessage; the button uses the resStringSmallI label and runs clickOkListener,
     * which that caller passes as null.
     */
    private static void showMessage(Context context, String strPopUpTitle, String strMessage, int iconID, DialogInterface.OnClickListener clickOkListener) {
        int mDensity = Utils.getDeviceDensityDpi((Activity) context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(strPopUpTitle);
        setCustomDialogTxtSize(context, strMessage, mDensity, builder);
        builder.setCancelable(false);
        builder.setPositiveButton(GameActivityRes.resStringSmallI, clickOkListener);
        builder.setIcon(iconID);
        AlertDialog dlgFinish = builder.create();
        dlgFinish.getWindow().setGravity(Gravity.CENTER);
        dlgFinish.show();
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static ProgressDialog showProgressWithCancel(Context context, String strPopUpTitle, String strMessage, DialogInterface.OnClickListener clickOKListener) {
        ProgressDialog progressDlg = new ProgressDialog(context);
        progressDlg.setTitle(strPopUpTitle);
        progressDlg.setMessage(strMessage);
        progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDlg.setCancelable(false);
        progressDlg.setButton(DialogInterface.BUTTON_POSITIVE, GameActivityRes.resStringSmallH, clickOKListener);

        return progressDlg;
    }

    /**
     * The title is always GameActivityRes.STRING_WARNING, and the positive and negative buttons
     * run the retry and cancel listeners. Outside touches do not dismiss it, but setCancelable is
     * never called, so Back can still cancel it, unlike the yes/no prompts.
     */
    public static Dialog showRetryCancelPrompt(Context context, String strMsg, String strMessage, DialogInterface.OnClickListener onClickListenerRetry, DialogInterface.OnClickListener onClickListenerCancel) {

        int mDensity = Utils.getDeviceDensityDpi((Activity) context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        setCustomDialogTxtSize(context, strMessage, mDensity, builder);
        builder.setTitle(GameActivityRes.STRING_WARNING);
        builder.setPositiveButton(GameActivityRes.resStringSmallY, onClickListenerRetry);

        builder.setNegativeButton(GameActivityRes.resStringSmallH, onClickListenerCancel);

        AlertDialog alert = builder.create();
        setDialogButtonSize(mDensity, context, alert);
        alert.setCanceledOnTouchOutside(false);
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.show();

        return alert;
    }

    /**
     * Non-cancelable yes/no prompt with button labels from the resStringA and resStringB
     * resources.
     */
    public static Dialog showYesNoPrompt(Context context, String strTitle, String strMessage, DialogInterface.OnClickListener onClickListenerYes, DialogInterface.OnClickListener onClickListenerNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(strTitle);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        int mDensity = Utils.getDeviceDensityDpi((Activity) context);
        setCustomDialogTxtSize(context, strMessage, mDensity, builder);
        builder.setCancelable(false);
        builder.setPositiveButton(GameActivityRes.resStringA, onClickListenerYes);

        builder.setNegativeButton(GameActivityRes.resStringB, onClickListenerNo);

        AlertDialog alert = builder.create();
        setDialogButtonSize(mDensity, context, alert);
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.show();

        return alert;
    }

    /**
     * Same as the prompt above, but the caller supplies both button labels.
     */
    public static Dialog showYesNoPrompt(Context context, String strTitle, String strMessage, String strYes, String strNo, DialogInterface.OnClickListener onClickListenerYes, DialogInterface.OnClickListener onClickListenerNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(strTitle);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        int mDensity = Utils.getDeviceDensityDpi((Activity) context);
        setCustomDialogTxtSize(context, strMessage, mDensity, builder);
        builder.setCancelable(false);
        builder.setPositiveButton(strYes, onClickListenerYes);
        builder.setNegativeButton(strNo, onClickListenerNo);

        AlertDialog alert = builder.create();
        setDialogButtonSize(mDensity, context, alert);
        alert.getWindow().setGravity(Gravity.CENTER);
        alert.show();

        return alert;
    }
}
