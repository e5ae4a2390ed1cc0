// Stand-in for the install-attribution service (com.fm.openinstall): the install callback.
package com.fm.openinstall.d;

public interface a_2 {
    void a(com.fm.openinstall.e.a_2 installData);
}
