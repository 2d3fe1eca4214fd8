/*
 * Pairs a Spinner with a parallel list of bank records so that a selected row maps back to its
 * record. Both lists are built together with a blank first row. Callers feed getItems into an
 * adapter, pass it to setAdapter, then read or set the selection by id.
 */
package com.dormevio.zhiyue.android.utils;

import android.widget.Spinner;

import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;
import com.dormevio.zhiyue.android.view.activity.admin.SimpleSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

public class BankSpinner {
	Spinner spinner;
	List<String> data;
	List<BankInfoMeta> bankInfos;
	BankInfoFilter filter;

	public BankSpinner(Spinner s, List<BankInfoMeta> bankInfos,
			BankInfoFilter filter) {
		this.filter = filter;
		this.spinner = s;
		data = buildData(bankInfos);
	}

	public Spinner getSpinner() {
		return spinner;
	}

	public String[] getItems() {
		return data.toArray(new String[data.size()]);
	}

	public void setAdapter(SimpleSpinnerAdapter adapter) {
		spinner.setAdapter(adapter);
	}

	public String getSelectedId() {
		// The row position indexes bankInfos directly, because buildData adds each label and its
		// record together; row 0 yields the placeholder record.
		return bankInfos.get(spinner.getSelectedItemPosition()).getId();
	}

	private List<String> buildData(List<BankInfoMeta> bankInfos) {
		List<String> res = new ArrayList<String>(0);
		this.bankInfos = new ArrayList<BankInfoMeta>(0);

		res.add("");
		this.bankInfos.add(new BankInfoMeta());

		if (bankInfos != null) {
			for (BankInfoMeta bc : bankInfos)
				if (!filter.accept(bc)) {
					res.add(bc.getId());
					this.bankInfos.add(bc);
				}
		}

		return res;
	}

	private int indexOfId(String id) {
		if (!StringUtils.isBlank(id)) {
			int i = 0;
			for (BankInfoMeta tag : bankInfos) {
				if (StringUtils.equals(tag.getId(), id))
					return i;

				i++;
			}
		}
		// An id that matches nothing yields 0, so selectId falls back to the blank first row.
		return 0;
	}

	public void selectId(String id) {
		if (!StringUtils.isBlank(id)) {
			int index = indexOfId(id);

			if (index >= 0)
				spinner.setSelection(index);
		}
	}

	public interface BankInfoFilter {
		boolean accept(BankInfoMeta bc);
	}
}
