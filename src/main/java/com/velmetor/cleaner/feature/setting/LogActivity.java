/*
 * Displays every log file that Logger reports, joined into one text view when the activity is
 * created; nothing reloads later.
 */
package com.velmetor.cleaner.feature.setting;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quaroza.baselib.util.Logger;
import com.velmetor.cleaner.R;

import java.io.File;

public class LogActivity extends Activity {
    TextView logContentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_layout);
        logContentView = findViewById(R.id.log_content);

        File[] logs = Logger.getLogFiles();
        // A null or zero-length array both show the "No logs" placeholder.
        if (logs == null || logs.length <= 0) {
            logContentView.setText("No logs");
        } else {
            StringBuilder builder = new StringBuilder();
            for (File file : logs) {
                builder.append("========\n");
                builder.append(file.getName()+"\n");
                // Each block is the file name followed by its content, read back by name through
                // Logger, framed by separator lines, with blank lines between files.
                builder.append(Logger.readLog(file.getName()));
                builder.append("========\n\n\n");
            }
            logContentView.setText(builder.toString());
        }
    }
}
