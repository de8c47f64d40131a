package dradelia.helper.ui.components.listeners;

import dradelia.helper.ui.components.TableComboStatus;

/**
 * Tells the status of a combo item from its name.
 */
public interface IStatusProvider {
	/**
	 * Through TableComboStatus.setStatus, any result other than Right, null included, shows red.
	 */
	public TableComboStatus.Status getStatusFor(String name);
}
