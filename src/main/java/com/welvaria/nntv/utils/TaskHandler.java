/*
 * Runs one request off the main thread. onPreExecute may show a progress dialog. doInBackground
 * builds a query URL from the map's "url", "keys" and "values" entries, then downloads and parses
 * the XML. onPostExecute dismisses the dialog, then passes a result to the Task or, when there is
 * none, may show an error toast. Any exception in the background becomes a null result.
 */
package com.welvaria.nntv.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.Map;

/** Downloads and parses an XML reply off the main thread, then hands it to the task. */
public class TaskHandler extends AsyncTask<Map<String, Object>, Void, CUCNetData> {
	private final Context context;
	private final Task task;
	private final boolean showProgress;
	private final String progressText;
	private final boolean showError;
	private final String errorText;
	/**
	 * Stays null unless showProgress is set, which is why onPostExecute checks it before
	 * dismissing.
	 */
	private ProgressDialog progressDialog;

	public TaskHandler(Context context, Task task, boolean showProgress, String progressText,
			boolean showError, String errorText) {
		this.context = context;
		this.task = task;
		this.showProgress = showProgress;
		this.progressText = progressText;
		this.showError = showError;
		this.errorText = errorText;
	}

	@Override
	protected void onPreExecute() {
		if (showProgress) {
			progressDialog = ProgressDialog.show(context, null, progressText);
		}
	}

	@Override
	protected CUCNetData doInBackground(Map<String, Object>... params) {
		StringBuilder url = new StringBuilder(params[0].get("url").toString());
		String[] keys = (String[]) params[0].get("keys");
		String[] values = (String[]) params[0].get("values");
		try {
			for (int i = 0; i < keys.length; i++) {
				// The first pair opens with '?', so the base URL must not carry a query of its
				// own.
				url.append(i == 0 ? '?' : '&').append(URLEncoder.encode(keys[i], "UTF-8"))
						.append('=').append(URLEncoder.encode(values[i], "UTF-8"));
			}
			return CUCNetData.load(url.toString());
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(CUCNetData result) {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		// A null result stands for any failure in the background. With showError false the failure
		// stays silent and the task never runs.
		if (result != null) {
			task.doTask(result);
		} else if (showError) {
			Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show();
		}
	}
}
