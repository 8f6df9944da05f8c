package com.melbero.cgxlib;

// Dismisses the stream activity's dialog and finishes the activity
public final class DismissAndFinishTask implements Runnable {

    public final FinishTimerTask timerTask;

    public DismissAndFinishTask(FinishTimerTask newTimerTask) { timerTask = newTimerTask; }

    @Override
    public final void run() {
        timerTask.owner.activity.warningDialog.dismiss();
        timerTask.owner.activity.finish();
    }
}
