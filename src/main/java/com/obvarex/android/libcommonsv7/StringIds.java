package com.obvarex.android.libcommonsv7;

public final class StringIds {
    public static final int app_name = R.string.app_name;
    public static final int app_name_en = R.string.app_name_en;
    public static final int app_version = R.string.app_version;
    public static final int confirm = R.string.confirm;
    public static final int emptyFeedback = R.string.emptyFeedback;
    public static final int feedback = R.string.feedback;
    public static final int feedbackFail = R.string.feedbackFail;
    public static final int feedbackSuccess = R.string.feedbackSuccess;
    public static final int share = R.string.share;
}
