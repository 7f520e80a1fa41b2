/*
 * View contract with a single method that passes an integer message count to its implementer.
 */
package com.lorneria.resicoentp.index.view;

public interface IndexFragmentView {
    void setMsgNum(int msgNum);
}
