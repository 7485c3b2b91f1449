/*
 * Records the stack trace of an uncaught exception in a file under the app's files directory, then
 * passes the exception on to the default handler that was installed before. setup does two things:
 * it installs the reporter, and it checks for a report left by an earlier process. When a report
 * is found, setup reads it, deletes it and shows a dialog whose yes button hands the text to a
 * sending app. The file is the only state shared between the crashing process and the next start.
 */
package app_config.blue_sky.co.jp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import jalvilio.blue_sky.co.jp.R;

/**
 * Keeps the stack trace of a crash in the app's private files, then hands the crash on to the
 * handler that was there before. At the next setup the kept report is offered for sending by
 * e-mail and deleted.
 */
public class ErrorReporter implements Thread.UncaughtExceptionHandler {

  /**
   * The one fixed file name means only one report is kept. A second crash before the next setup
   * replaces the first report.
   */
  private static final String REPORT_FILE_NAME = "error_report.txt";

  private final File reportFile;
  /**
   * This is null when no default handler was set before. In that case uncaughtException only
   * writes the file.
   */
  private final Thread.UncaughtExceptionHandler previousHandler;

  private ErrorReporter(File reportFile, Thread.UncaughtExceptionHandler previousHandler) {
    this.reportFile = reportFile;
    this.previousHandler = previousHandler;
  }

  public static void setup(Activity activity) {
    File reportFile = new File(activity.getFilesDir(), REPORT_FILE_NAME);
    Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
    // Installed once per process; a later setup must not wrap the reporter in itself.
    if (!(handler instanceof ErrorReporter)) {
      Thread.setDefaultUncaughtExceptionHandler(new ErrorReporter(reportFile, handler));
    }
    // The file is deleted before the dialog opens, so each report is offered once, even if the
    // user answers No or the dialog is never answered.
    if (reportFile.exists()) {
      String report = readReport(reportFile);
      reportFile.delete();
      sendDialog(activity, report);
    }
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    StringWriter trace = new StringWriter();
    throwable.printStackTrace(new PrintWriter(trace));
    try {
      // FileOutputStream truncates an existing file, so the newest trace wins.
      FileOutputStream out = new FileOutputStream(reportFile);
      out.write(trace.toString().getBytes("UTF-8"));
      out.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
    if (previousHandler != null) {
      previousHandler.uncaughtException(thread, throwable);
    }
  }

  private static String readReport(File reportFile) {
    // The buffer is sized from the file length and filled by a single read. For a zero-byte file,
    // read returns -1 and Math.max turns that into an empty string.
    byte[] buffer = new byte[(int) reportFile.length()];
    try {
      FileInputStream in = new FileInputStream(reportFile);
      int length = in.read(buffer);
      in.close();
      return new String(buffer, 0, Math.max(length, 0), "UTF-8");
    } catch (IOException e) {
      return "";
    }
  }

  private static void sendDialog(final Context context, final String report) {
    new AlertDialog.Builder(context)
        .setTitle(context.getString(R.string.error_report_title))
        .setMessage(context.getString(R.string.error_report_message))
        .setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // This MIME type asks for apps that send e-mail messages.
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " error report");
            intent.putExtra(Intent.EXTRA_TEXT, report);
            context.startActivity(intent);
          }
        })
        .setNegativeButton(context.getString(R.string.No), null)
        .show();
  }
}
