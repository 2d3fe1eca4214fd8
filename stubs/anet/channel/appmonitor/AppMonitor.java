// Replacement of the Alibaba network SDK (anet / anetwork) part that its request code in the first commit calls: the statistics monitor. No statistics server is reached here; committed figures are kept
// (the last 100).
package anet.channel.appmonitor;

import java.util.ArrayList;
import java.util.List;

public class AppMonitor {

    private static final AppMonitor INSTANCE = new AppMonitor();
    private final List<Object> committed = new ArrayList<Object>();

    public static AppMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void commitStat(Object stat) {
        committed.add(stat);
        if (committed.size() > 100) committed.remove(0);
    }

    public synchronized List<Object> getCommitted() {
        return new ArrayList<Object>(committed);
    }
}
