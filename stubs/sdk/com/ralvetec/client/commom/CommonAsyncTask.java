package com.ralvetec.client.commom;

import android.os.AsyncTask;

/**
 * Stand-in for the import SDK's task base: an AsyncTask whose subclasses do their work in
 * doInBackground.
 */
public abstract class CommonAsyncTask extends AsyncTask<Object, Object, Object> {
}
