// Stands in for RongCloud's SDK: told the total unread count whenever it changes.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
