/*
 * Passes the shop-account calls (bank details, the SMS code, withdrawals and the bank list) to the
 * API of the shared ZhiyueModel. It also keeps the withdrawal-record pages it has loaded in a
 * ListPages, with one slot per status number. loadNew stores page 1 with "2" as the next page,
 * loadMore reads that marker and stores the one after, and getItems returns what the slot holds.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;
import java.util.Calendar;
import java.util.List;
import org.apache.http.HttpException;

/**
 * The shop's account: its bank details, withdrawals and their records (by months, newest first).
 */
public class OrderAccountManager {

    final ZhiyueModel model;
    /**
     * The adapter hands ListPages the item list of each withdrawal page; slots are keyed by
     * String.valueOf(status).
     */
    private final ListPages<OrderWithdrawMetas> pages = new ListPages<OrderWithdrawMetas>(new ListPages.Items<OrderWithdrawMetas>() {
        @Override
        public List<?> of(OrderWithdrawMetas page) {
            return page.getItems();
        }
    });

    public OrderAccountManager(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * The shop's withdrawal records of one state, first page (of this year's records).
     */
    public OrderWithdrawMetas loadNew(String shopId, int status, String size) throws HttpException, ApiException {
        // The request always asks for page 1 of the current year's records with null as its last
        // argument; status only picks the slot the page is kept in.
        OrderWithdrawMetas page = model.getApi().listWithdrawRecords(shopId, 1, year(), null);
        pages.putFirst(String.valueOf(status), page, "2");
        return page;
    }

    public int loadMore(String shopId, int status, String size) throws HttpException, ApiException {
        String key = String.valueOf(status);
        // A stored marker of "0" is read as page 1; after loadNew the marker is "2", so the first
        // loadMore asks for page 2 and stores "3".
        int next = Integer.parseInt(pages.next(key).equals("0") ? "1" : pages.next(key));
        OrderWithdrawMetas page = model.getApi().listWithdrawRecords(shopId, next, year(), null);
        return pages.append(key, page, String.valueOf(next + 1));
    }

    public OrderWithdrawMetas getItems(int status) {
        return pages.get(String.valueOf(status));
    }

    /**
     * Calendar.getInstance uses the device's default time zone, so the year asked for, and with it
     * the records, changes at that zone's New Year.
     */
    private static String year() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public AccountInfoMeta accountInfo(String uid) throws HttpException, ApiException {
        return model.getApi().accountInfo(uid);
    }

    public AccountInfoMeta accountSet(String uid, String owner, String bankcode, String bankid, String phone, String bankproveid, String cashpw) throws HttpException,ApiException {
        return model.getApi().accountSet(uid, owner, bankcode, bankid, phone, bankproveid, cashpw);
    }

    public VoSendSmsResult accountSms(String phone) throws HttpException, ApiException {
        return model.getApi().accountSms(phone);
    }

    public AccountInfoMeta withdrawApply(String userId, String bankid, Float amount, String source) throws HttpException, ApiException {
        return model.getApi().withdrawApply(userId, bankid, amount, source);
    }

    public List<BankInfoMeta> withdrawBanks() throws HttpException, ApiException {
        return model.getApi().withdrawBanks();
    }
}
