package com.galsavik.ralnoro.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.payment.callback.PaymentView;

/** The checkout's screens: each reports to the activity that hosts it, a PaymentView. */
public abstract class BaseFragment extends Fragment {
    private PaymentView ralnoRoCallBack;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ralnoRoCallBack = (PaymentView) context;
    }

    public PaymentView getRalnoRoCallBack() {
        return ralnoRoCallBack;
    }
}
