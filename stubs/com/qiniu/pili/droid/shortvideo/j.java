// Replacement of the short video SDK (com.qiniu.pili.droid.shortvideo, shrunk name of the focus
// listener): cA manual focus started, cB manual focus ended (true = focused), agt cancelled,
// agu / agv auto focus started / ended.
package com.qiniu.pili.droid.shortvideo;

public interface j {
    void cA(boolean started);

    void cB(boolean focused);

    void agt();

    void agu();

    void agv();
}
