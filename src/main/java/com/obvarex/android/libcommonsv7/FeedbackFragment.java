/*
 * Hosts the feedback form: it inflates the layout, wires the listener classes to its views and, on
 * send, builds a GET request carrying app, device and form data and enqueues it on a shared
 * OkHttpClient. The reply comes back through FeedbackCallback into handleReply, which extracts a
 * result number and posts a ResultDialogRunnable to the UI thread. The package-private fields
 * activity, rootView, feedbackInput and sendButton are read by those helper classes and are set
 * only in onCreateView, so every listener relies on the view having been created first.
 */
package com.obvarex.android.libcommonsv7;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackFragment extends Fragment {
    public FeedbackFragment() {
        // Required empty public constructor
    }


    private String firstArg;
    private String secondArg;
    Activity activity;
    View rootView;


    private EditText nameInput;
    private EditText contactInput;
    EditText feedbackInput;
    private CheckBox replyCheckBox;
    private CheckBox shareCheckBox;
    Button sendButton;
    private InputMethodManager inputMethodManager;
    private Intent shareIntent;


    /**
     * Static, so every fragment instance sends through the same client.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();

    private void submitFeedback(String name,String contact,String feedback) {
        StringBuilder url=new StringBuilder(1000);
        url.append("https://www.feedback.example/z3/jsp2/androidFeedback.jsp");
        url.append("?ap="); url.append(getString(R.string.app_name_en));
        url.append("&v="); url.append(getString(R.string.app_version));
        url.append("&im="); url.append(CommonUtils.getDeviceId(activity));
        url.append("&fp="); url.append(Build.FINGERPRINT);

        // Only the user-entered values are URL-encoded; app name, version, device id and
        // fingerprint are appended as they are.
        try {
            url.append("&nm="); url.append(URLEncoder.encode(name,"UTF-8"));
            url.append("&p="); url.append(URLEncoder.encode(contact,"UTF-8"));
            url.append("&fb="); url.append(URLEncoder.encode(feedback,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e("libSampleCommonsv7","UnsupportedEncodingException",e);
            return;
        }
        // Logs only the address before the query string, so none of the form values reach the log.
        Log.d("libSampleCommonsv7", url.substring(0, url.indexOf("?")));
        Request.Builder builder =new Request.Builder();
        builder.url(url.toString());
        Request request=builder.build();
        // enqueue returns at once; the result arrives later on a background thread in
        // FeedbackCallback.
        httpClient.newCall(request).enqueue(new FeedbackCallback(this));
    }

    /**
     * Takes the text from the first '{' through the first '}' and reads its total field; for
     * example, the body ok {"total":1} gives i=3, j=14 and result 1. A body without braces makes
     * substring throw, and a parse error keeps result -1, which the dialog shows as a failure.
     */
    void handleReply(String body) {
        int i = body.indexOf("{");
        int j =body.indexOf("}")+1;
        int result=-1;
        try {
            JSONObject json = new JSONObject(body.substring(i,j));
            result=(Integer)json.get("total");
        } catch (IndexOutOfBoundsException e) {
            Log.e("libSampleCommonsv7","IndexOutOfBoundsException",e);
        } catch (JSONException e) {
            Log.e("libSampleCommonsv7","JSONException",e);
        }
        // Runs on the OkHttp thread, so the dialog is posted to the UI thread.
        activity.runOnUiThread(new ResultDialogRunnable(this,result));
    }

    private void hideKeyboard() {
        View view = activity.getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Prefixes the app name in brackets, as in [AppName]text, and opens a system chooser for the
     * send intent built once in onCreateView.
     */
    private void shareFeedback(String feedback) {
        String theTitle=activity.getString(R.string.share);
        String theAppName=activity.getString(R.string.app_name);
        String theMsg="["+theAppName+"]"+feedback;
        shareIntent.putExtra(Intent.EXTRA_TEXT, theMsg);
        startActivity(Intent.createChooser(shareIntent, theTitle));
    }

    /**
     * Called by SendClickListener. Empty normalized feedback only shows a toast and refocuses the
     * field; otherwise the button stays disabled until RetryClickListener enables it again or the
     * activity finishes, so a second tap cannot send twice.
     */
    final void onSendClicked() {
        String name=CommonUtils.normalize(nameInput.getText().toString());
        String contact=CommonUtils.normalize(contactInput.getText().toString());
        String feedback=CommonUtils.normalize(feedbackInput.getText().toString());

        if("".equals(feedback)) {
            Toast.makeText(activity,R.string.emptyFeedback,Toast.LENGTH_SHORT).show();
            feedbackInput.requestFocus();
        } else {
            sendButton.setEnabled(false);
            hideKeyboard();
            submitFeedback(name,contact,feedback);
            // Sharing starts right after the upload is queued and does not wait for the server
            // reply.
            if(shareCheckBox.isChecked())
                shareFeedback(feedback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView=inflater.inflate(R.layout.fragment_feedback, container, false);
        activity=getActivity();
        inputMethodManager=(InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        nameInput=rootView.findViewById(R.id.etName);
        contactInput=rootView.findViewById(R.id.etContact);
        feedbackInput=rootView.findViewById(R.id.etFeedback);
        replyCheckBox =rootView.findViewById(R.id.cbxReply);
        shareCheckBox =rootView.findViewById(R.id.cbxShare);
        sendButton=rootView.findViewById(R.id.btnSend);

        // The share checkbox and the name and contact rows start hidden; ContactVisibilityListener
        // shows the rows when the reply box is checked.
        shareCheckBox.setVisibility(View.GONE);
        rootView.findViewById(R.id.tlContact).setVisibility(View.GONE);
        rootView.findViewById(R.id.tlName).setVisibility(View.GONE);

        sendButton.setOnClickListener(new SendClickListener(this));
        replyCheckBox.setOnCheckedChangeListener(new ContactVisibilityListener(this));
        contactInput.setOnFocusChangeListener(new AccountPickerFocusListener(this));

        shareIntent=new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11 matches the request code used by AccountPickerFocusListener; a cancelled chooser
        // leaves the field unchanged.
        if(requestCode==11 && resultCode==Activity.RESULT_OK) {
            String accountName=data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            contactInput.setText(accountName);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read only when supplied; otherwise firstArg and secondArg stay null.
        if (getArguments() != null) {
            firstArg = getArguments().getString("param1");
            secondArg = getArguments().getString("param2");
        }
    }

}
