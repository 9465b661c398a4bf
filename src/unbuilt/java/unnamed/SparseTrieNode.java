/*
 * Stores tags in a trie keyed by tag.a(depth) at each level. insert descends from currentDepth,
 * creating any missing child with capacity 1, and stores the tag on the child reached at maxDepth.
 * A second tag with the same keys replaces the first.
 */
package unnamed;

import android.util.SparseArray;

public final class SparseTrieNode {
   public final SparseArray children;
   public qx4 value;

   public SparseTrieNode(int capacity) {
      this.children = new SparseArray<>(capacity);
   }

   public final void insert(qx4 tag, int currentDepth, int maxDepth) {
      int childId = tag.a(currentDepth);
      SparseArray<SparseTrieNode> children = this.children;
      SparseTrieNode child = children != null ? (SparseTrieNode)children.get(childId) : null;
      if (child == null) {
         child = new SparseTrieNode(1);
         children.put(tag.a(currentDepth), child);
      }

      if (maxDepth > currentDepth) {
         child.insert(tag, currentDepth + 1, maxDepth);
      } else {
         child.value = tag;
      }
   }
}
