package unnamed;

/** The Heel Spring: two make an Advanced Knee Replacement. */
public class ItemPortalHeelSpring extends Item {

	public ItemPortalHeelSpring(int id) {
		super(id);
	}
}
