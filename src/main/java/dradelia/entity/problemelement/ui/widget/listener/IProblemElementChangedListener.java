/*
 * Callback for when a selector's chosen element changes to a different one.
 */
package dradelia.entity.problemelement.ui.widget.listener;

import dradelia.entity.problemelement.entities.ProblemElement;

public interface IProblemElementChangedListener {
	public void problemElementChanged(ProblemElement pe);
}
