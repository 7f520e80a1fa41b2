/*
 * Marker interface that gives the message screen the RecyclerDataView contract and adds no
 * methods.
 */
package com.lorneria.resicoentp.msg.view;

import com.lorneria.resicoentp.base.view.RecyclerDataView;

public interface MsgView extends RecyclerDataView {
}
