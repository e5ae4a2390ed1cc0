// Stand-in for the install-attribution service (com.fm.openinstall): the data found for a link: a() the channel code, b() the bind data.
package com.fm.openinstall.e;

public class a_2 {
    private final String channelCode;
    private final String bindData;

    public a_2(String channelCode, String bindData) {
        this.channelCode = channelCode;
        this.bindData = bindData;
    }

    public String a() {
        return channelCode;
    }

    public String b() {
        return bindData;
    }

    @Override
    public String toString() {
        return "channelCode=" + channelCode + ", bindData=" + bindData;
    }
}
