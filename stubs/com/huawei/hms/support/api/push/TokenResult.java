// Stand-in for the Huawei push service (com.huawei.hms): the answer to a token request.
package com.huawei.hms.support.api.push;

public class TokenResult {

    private final int status;

    public TokenResult(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
