// Stand-in for the install-attribution service (com.fm.openinstall): the wake-up callback.
package com.fm.openinstall.d;

import com.fm.openinstall.e.a_2;

public interface c {
    void a(a_2 wakeUpData);
}
