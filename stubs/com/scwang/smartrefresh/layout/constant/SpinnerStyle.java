// Stand-in for SmartRefreshLayout 1.x's SpinnerStyle (the library is not served for the support
// library): how a header moves while pulled. Translate: it slides down above the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /**
     * Only Translate is defined; the library's enum also has other styles, such as Scale and
     * FixedBehind.
     */
    Translate
}
