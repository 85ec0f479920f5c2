/*
 * Background loader for the app picker. It shows a non-cancelable spinner, builds the launchable
 * app list off the UI thread into activity.items, and then, back on the UI thread, dismisses the
 * spinner. Finally it binds a new AppListAdapter to appListView and shows appPickerDialog, so both
 * must be set on the activity before execute().
 */
package com.welbevex.doubletaps.view;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.welbevex.doubletaps.adapter.AppListAdapter;

final class LoadAppsTask extends AsyncTask
{
    ProgressDialog progressDialog;
    final DoubleTapActionsActivity activity;

    LoadAppsTask(DoubleTapActionsActivity doubletapactionsactivity) {
        activity = doubletapactionsactivity;
    }

    private Void loadComponents() {
        try
        {
            // If loading throws, the stack trace is printed and items keeps its earlier value,
            // which onPostExecute still passes to the adapter.
            activity.items = activity.getLaunchableApps();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    protected final Object doInBackground(Object[] params)
    {
        return loadComponents();
    }

    protected final void onPostExecute(Object result)
    {
        super.onPostExecute(result);

        try
        {
            // Dismissing can throw if the spinner's window is no longer attached. Every exception
            // is swallowed and the field is cleared either way.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
        catch (IllegalArgumentException e)
        {
        } catch (Exception e)
        {
        } finally {
            progressDialog = null;
        }

        activity.appAdapter = new AppListAdapter(activity.getApplicationContext(), activity.items);
        activity.appListView.setAdapter(activity.appAdapter);

        // The dialog is shown only now, after the list has data, so it never appears empty while
        // loading.
        activity.appPickerDialog.show();
        activity.appAdapter.notifyDataSetChanged();
    }

    protected final void onPreExecute()
    {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        // The spinner cannot be cancelled, so the user waits until onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
