package com.simple.tok.callback;

import com.simple.tok.bean.Bill;

import java.util.List;

public interface BillListCallback {
    /**
     * The bill kind, page number and list arrive in one call. The contract does not rule out a
     * null or empty list, so implementers should handle both.
     */
    void onBills(boolean isGoldBill, int page, List<Bill> items);
    void onError(String message);
}
