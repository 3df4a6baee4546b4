package com.privovo.reading.service;

import android.app.IntentService;
import android.content.Intent;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class InitializeService extends IntentService {
    /**
     * Only intents carrying this exact action trigger initialize(); null intents and any other
     * action are ignored on the worker thread.
     */
    private static final String ACTION_INIT = "com.privovo.reading.service.action.INIT";

    public InitializeService() {
        super("InitializeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_INIT.equals(action)) {
                initialize();
            }
        }
    }

    private void initialize() {

    }
}
