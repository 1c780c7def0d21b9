// Stand-in for the Volcengine mobsec SDK (no served artifact): only the members the app calls.
package com.volcengine.mobsecBiz.matrix;

public class pgla {
}
