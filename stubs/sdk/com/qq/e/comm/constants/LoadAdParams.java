// Stand-in for the GDT (Tencent) ad SDK (no served artifact): only the members the app calls.
package com.qq.e.comm.constants;

public class LoadAdParams {
}
