package teldaZa;

import java.util.HashMap;
import java.util.Map;

/**
 * That class is mandatory to link adjustments to items.
 * One TL pass/fail is linked to one adjustment, so every time we add one TL Quantity, we created one adjustment.
 * When we do a reset we need to remove all trailers.
 * To remove a trailer, we need to have access to its EntryId. So we need here a data structure to retrieve
 * EntryId.
 *
 * An AdjId is the EntryId of an Adjustment Header.
 * So only the first one of the group of adjustments is the Adjustment Header and we use it
 *  for remembering AdjId between two integers.
 */
public class Adjustments
{


    /**
     * Default Constructor - We assume that the AdjId starts at 1.
     */
    public Adjustments()
    {
        // Entry ids key a map of tag to the id handed out for that entry and tag.
        container = new HashMap<Integer, Map<String, Integer>>();
        // Ids start at 1 so that 0 can mean "not found" in contains().
        adjustmentId = 1;
    }


    /**
     * When we need to reset, we must remove all previous AdjId.
     * In the mean time we also reset the AdjId counter to restart from 1.
     */
    public void reset()
    {
        // After reset, ids handed out earlier are forgotten and may be given out again.
        container.clear();
        adjustmentId = 1;
    }


    /**
     * Add an information to the structure :
     * @param entryId
     * @param tag the tag to associate with the new AdjId.
     * @return AdjId associated
     */
    public int add(Integer entryId, String tag)
    {
        Map<String, Integer> temp = container.get(entryId);


        if (temp == null)
        {
            temp = new HashMap<String, Integer>();
            container.put(entryId, temp);
        }

        // Adding the same entry and tag again replaces the earlier id with the new one.
        temp.put(tag, adjustmentId);

        // Post-increment returns the current id, then advances it. For example, add(5,"A") gives
        // 1, then add(5,"B") gives 2.
        return adjustmentId++;

    }


    /**
     * Pick the Adjustment Header EntryId given the entryId and the tag.
     * @param entryId
     * @param tag
     * @return EntryId of the Adjustment Header, 0 if failed to get it.
     */
    public int contains(Integer entryId, String tag)
    {
        Map<String, Integer> temp = container.get(entryId);

        // An unknown entry or an unknown tag both give 0.
        if (temp == null)
            return 0;

        if (temp.containsKey(tag))
            return temp.get(tag);
        else
            return 0;
    }


    /**
     * Return the current AdjId and increment the AdjId.
     * This will allow to get the first freeEntryId that should be used to create a manual Adjustment for the overall group of promotion items
     * @return the current AdjId
     */
    public int getAndIncrement()
    {

        // Shares the counter with add(), so ids from both never repeat until reset().
        return adjustmentId++;
    }

    /*
     * Simple Container structure
     * First Integer is the item EntryId, String is the tag, second Integer is the AdjId related to that entry and tag
     * This map allows to get the EntryId of the Adjustment Header given an item EntryId and a tag ...
     */
    private Map<Integer, Map<String, Integer>> container;
    private int                                adjustmentId; // AdjId
}
