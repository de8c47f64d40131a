package dradelia.entity.problemelement.entities;

/**
 * An element of a problem, known by its name. Equality stays identity.
 */
public class ProblemElement {
	/**
	 * The name is stored as given, null included; nothing checks it.
	 */
	String name;

	public ProblemElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
