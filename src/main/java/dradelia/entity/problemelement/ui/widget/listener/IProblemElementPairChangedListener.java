/*
 * Pair of callbacks, told separately when the main or the other selection changes to a new
 * element.
 */
package dradelia.entity.problemelement.ui.widget.listener;

import dradelia.entity.problemelement.entities.ProblemElement;

public interface IProblemElementPairChangedListener {
	public void mainProblemElementChanged(ProblemElement pe);
	public void otherProblemElementChanged(ProblemElement pe);
}
