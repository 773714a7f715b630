/*
 * Stores a 2D molecule as parallel lists: atom i's symbol and its x, y share index i, and each
 * bond keeps two atom indexes and an order.
 */
package beldetia.struc;

import java.util.ArrayList;
import java.util.List;

public class Molecule {
    private final List<String> symbols = new ArrayList<>();
    private final List<double[]> places = new ArrayList<>();
    private final List<int[]> bonds = new ArrayList<>();

    public int addAtom(String symbol, double x, double y) {
        symbols.add(symbol);
        places.add(new double[] {x, y});
        return symbols.size() - 1;
    }

    /**
     * Indexes are not checked against the atom count.
     */
    public void addBond(int a1, int a2, int order) {
        bonds.add(new int[] {a1, a2, order});
    }

    public int getAtomCount() {
        return symbols.size();
    }

    public String getSymbol(int atom) {
        return symbols.get(atom);
    }

    public double getX(int atom) {
        return places.get(atom)[0];
    }

    public double getY(int atom) {
        return places.get(atom)[1];
    }

    public int getBondCount() {
        return bonds.size();
    }

    /** @return the bond's two atom indexes and its order */
    public int[] getBond(int bond) {
        // Returns the stored array itself, so writing to it changes the bond.
        return bonds.get(bond);
    }
}
