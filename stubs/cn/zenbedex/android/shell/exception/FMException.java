// Stand-in for the device-risk SDK's error (cn.zenbedex.android.shell.exception).
package cn.zenbedex.android.shell.exception;

public class FMException extends Exception {

    public FMException(String message) {
        super(message);
    }
}
