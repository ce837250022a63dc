package com.obvarex.android.libcommonsv7;

public final class LayoutIds {
    public static final int fragment_feedback = R.layout.fragment_feedback;
}
