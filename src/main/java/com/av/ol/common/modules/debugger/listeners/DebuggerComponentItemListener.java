/*
 * Callback that receives the selected DebuggerComponent item.
 */
package com.av.ol.common.modules.debugger.listeners;

import com.av.ol.common.modules.debugger.components.DebuggerComponent;

public interface DebuggerComponentItemListener {

    void onItemSelect(final DebuggerComponent item);
}
