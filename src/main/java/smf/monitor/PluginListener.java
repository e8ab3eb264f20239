/*
 * Writes each reported issue as one JSON line holding its tag, type, key, wall-clock time and
 * content, to a log module named from the tag.
 */
package smf.monitor;

import android.app.Application;

import com.tencent.matrix.plugin.DefaultPluginListener;
import com.tencent.matrix.report.Issue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes every issue the plugins find to the monitor's log files (one file per plugin tag), which
 * {@link com.ixnevex.smf.monitor.utils.UploadManager} uploads.
 */
public class PluginListener extends DefaultPluginListener {

    public PluginListener(Application application) {
        super(application);
        // The file logger is set up here, before any issue can reach onReportIssue.
        FileLogger.getInstance().init(application);
    }

    @Override
    public void onReportIssue(Issue issue) {
        super.onReportIssue(issue);
        JSONObject line = new JSONObject();
        try {
            line.put("tag", issue.getTag());
            line.put("type", issue.getType());
            line.put("key", issue.getKey());
            line.put("time", System.currentTimeMillis());
            line.put("content", issue.getContent());
        } catch (JSONException e) {
            return;
        }
        // Only ASCII letters and digits are kept, so tag "core-v2" becomes "corev2"; a null tag
        // goes to "issue".
        String module = issue.getTag() == null ? "issue" : issue.getTag().replaceAll("[^A-Za-z0-9]", "");
        FileLogger.getInstance().writeLog(module, line.toString());
    }
}
