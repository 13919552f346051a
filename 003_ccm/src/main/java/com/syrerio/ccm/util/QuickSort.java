package com.syrerio.ccm.util;

import java.text.CollationKey;

/**
 * Sorts the first q collation keys of an array in place, ascending; entries past q are left
 * untouched.
 */
public class QuickSort
{

    public static final String bin_copyright =
        "\n" + "\n" + 
        "Licensed Materials - Property of Sample Vendor \n5724-C06 \n" +
        "(C)Copyright Sample Vendor Ltd 2000, 2002 All Rights Reserved. \n" +
        "US Government Users Restricted Rights - Use, duplication or \n" +
        "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd." +
        "\n" + "\n";

    /**
     * debugging
     */
    private static final boolean debugging = false;
    
    /**
     * the keys being sorted
     */
    private CollationKey[] colKeys;
    
    /**
     * the number of keys to sort
     */
    private int length;


    /**
     * static sort method
     * @param ck the collation keys
     * @param q the number of keys to sort
     */
    public static void sort(CollationKey[] ck, int q)
    {
        QuickSort rs = new QuickSort();
        rs.colKeys = ck;
        rs.length = q;
        
        // In-order input, including q of 0 or 1, returns without partitioning.
        if (rs.isAlreadySorted())
            return;

        rs.quicksort(0,rs.length -1);

        if (rs.isAlreadySorted())
            return;
    }
    
    private void quicksort(int left, int right)
    {
        while (left < right)
        {
            int q = partition(left, right);
            // Splitting at right would repeat quicksort on the same range; stepping back keeps
            // both parts smaller.
            if (q == right)
                q--;
            // Recurse into the smaller part and loop on the larger one to keep the stack shallow.
            if (q - left < right - q)
            {
                quicksort(left, q);
                left = q + 1;
            }
            else
            {
                quicksort(q + 1, right);
                right = q;
            }
        }
    }

    private int partition(int left, int right)
    {
        // The first key of the range is the pivot.
        CollationKey pivot = colKeys[left];
        while (true)
        {
            // Keys equal to the pivot stay on the right side; the left < right guards stop each
            // scan at the other index.
            while (colKeys[right].compareTo(pivot) >= 0 && left < right)
                right--;
            while (colKeys[left].compareTo(pivot) < 0 && left < right)
                left++;
            if (left < right)
            {
                CollationKey temp = colKeys[left];
                colKeys[left] = colKeys[right];
                colKeys[right] = temp;
            }
            else
                return right;
        }
    }
    
    /**
     * method to verify the input key array
     * @return boolean it already sorted
     */
    private boolean isAlreadySorted()
    {
        boolean sorted = true;
        for (int i = 1; i < length; i++)
        {
            if (colKeys[i].compareTo(colKeys[i-1]) < 0)
            {
                sorted = false;
                break;
            }
        }
        return sorted;
    }

}
