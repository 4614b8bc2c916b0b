/* Stand-in for the union SDK, which cannot be had here: only what GameMainActivity uses. */
package com.hn.union.ad.sdk.platform;

public interface IHNCustomListener {
    void onSuccess(String data);

    void onFail(String msg);
}
