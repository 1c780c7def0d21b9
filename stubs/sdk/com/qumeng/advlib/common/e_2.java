// Stand-in for the Qumeng ad SDK (no served artifact): only the members the app calls.
package com.qumeng.advlib.common;

public class e_2 {
}
