/*
 * Marks drop-down rows right or wrong: setItems rebuilds the rows from names, setStatus stores a
 * Status as row data and colors its text, and getStatus reads back the mark of the selected row.
 */
package dradelia.helper.ui.components;

import org.eclipse.nebula.widgets.tablecombo.TableCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * A table combo whose rows are marked Right (dark green text) or Wrong (red text).
 */
public class TableComboStatus extends TableCombo {
	public enum Status { Right, Wrong }

	public TableComboStatus(Composite parent, int style) {
		super(parent, style);
	}

	public void setItems(String[] names) {
		getTable().removeAll();
		for(String name: names) {
			new TableItem(getTable(), SWT.NONE).setText(name);
		}
	}

	public void setStatus(String name, Status status) {
		for(TableItem item: getTable().getItems()) {
			// Every row with exactly this text gets the mark; a name that matches no row changes
			// nothing.
			if(item.getText().equals(name)) {
				item.setData(status);
				item.setForeground(getDisplay().getSystemColor(status == Status.Right ? SWT.COLOR_DARK_GREEN : SWT.COLOR_RED));
			}
		}
	}

	public boolean getStatus() {
		int index = getTable().getSelectionIndex();
		// False when nothing is selected (index -1) or the selected row was never marked, since
		// its data is then null.
		return index >= 0 && getTable().getItem(index).getData() == Status.Right;
	}
}
