/*
 * Empty marker class that holds no data, so only its type matters.
 */
package com.lorneria.mine.event;

public class EventFeedBackRefush {

}
