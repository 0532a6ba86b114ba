package listeners;

/**
 * The owner of an ItemListAdapter (downline list, kolektif lists). Row clicks reach the owner
 * through the adapter's listener field, cast to the owner's own class.
 */
public interface ItemListener {
}
