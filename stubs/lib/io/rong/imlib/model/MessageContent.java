// Stand-in for RongCloud's IM client (io.rong.imlib.model): the base of a message's content.
package io.rong.imlib.model;

public abstract class MessageContent {
}
