package com.telvelin.game.utils;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Bu sınıf blok manipülasyonunun algoritmasını tutar
 */
public class Algorithm {

    /**
     * blok oyun alanının boyutları. Zorluğu değiştirmek için bunları değiştirebilirsiniz
     */
    public static int xCount = 6, yCount = 6;

    /**
     * Aktif hokkadaki tüm öğelere erişim saklar
     */
    public static int[][] map = new int[xCount][yCount];

    /**
     * Tüm efektlere erişim için
     */
    public static int[][] effect = new int[xCount][yCount];

    /**
     * Seçilenleri simge bassarak saklamak
     */
    public static List<Point> select = new ArrayList<Point>();

    /**
     * Geçici olarak seçilenleri simge bassarak saklamak için
     */
    private static List<Point> tmpSelect = new ArrayList<Point>();

    /**
     * zaten temizlenen simgeler için
     */
    public static List<Point> selected = new ArrayList<Point>();

    /**
     * Efektlerin sayısına bağımlı olan sayaç
     */
    public static int effectCount;

    /**
     * Diziyi başka bir değere başlatır. Blok oyun alanının değerini değiştirdiğinizde
     * Bu işlev karelerinizin blok boyutuna uyacak şekilde yakalanmalıdır.
     *
     * @param x
     * @param y
     */
    public static void init(int x, int y) {
        // Only the sizes and the two arrays are replaced; select and selected keep what they held.
        // The new arrays are zero-filled until initMap fills map.
        xCount = x;
        yCount = y;
        map = new int[xCount][yCount];
        effect = new int[xCount][yCount];
    }

    /**
     * Başlangıçta tahta algoritması, bu işlev çağrılıyor
     * Her bir parçanın kendi değerini verir
     */
    public static void initMap() {
        Random random = new Random();

        // The whole board is regenerated until at least one pair of equal neighbours exists, so a
        // new board never starts stuck.
        for (int x = 0; x < xCount; x++) {
            for (int y = 0; y < yCount; y++) {
                // 1-7 arası rastgele sayı üretip diziye atıyor, 1-7 arası değerler blok simgeleri için kullanılıyor
                map[x][y] = random.nextInt(7) + 1;
            }
        }

        // eğer oyun blok simgeleriyle sıkışıyor dof olur, eğer öyleyse tekrar başlıyoruz
        if (die())
            initMap();
    }


    /**
     * X-Y dizisine dayalı olarak, döngü dizisinin her konumunu kontrol ediyoruz.
     * Üst, sağ, alt ve sol 4 kareden aynı türde olanları seçiyoruz
     */
    public static void select() {
        // Flood fill. The caller puts the touched cell in select first. selected holds cells
        // already expanded, so each cell is expanded once. Equal-type neighbours go into tmpSelect
        // and are appended after the loop, because adding to select while it is being iterated
        // would throw. Recursion stops once a pass finds nothing new.
        tmpSelect.clear();
        for (Point point : select) {
            // contains relies on Point.equals comparing x and y, not object identity. The same
            // holds for every contains check in this class.
            if (selected.contains(point))
                continue;
            selected.add(point);

            Point top = selectTop(point);
            Point right = selectRight(point);
            Point bottom = selectBottom(point);
            Point left = selectLeft(point);

            if (top != null && !selected.contains(top))
                tmpSelect.add(top);
            if (right != null && !selected.contains(right))
                tmpSelect.add(right);
            if (bottom != null && !selected.contains(bottom))
                tmpSelect.add(bottom);
            if (left != null && !selected.contains(left))
                tmpSelect.add(left);
        }

        if (!tmpSelect.isEmpty())
            select.addAll(tmpSelect);
        if (!tmpSelect.isEmpty() && select.size() != selected.size())
            select();
    }

    /**
     * Seçilen bloktaki olası efektleri kontrol ediyor ve etkileri başlatıyoruz
     */
    public static void effect_select() {

        // Only effects on cells in select fire. Cells that an effect adds to selected do not
        // trigger their own effect here.
        for (Point p : select) {
            if (effect[p.x][p.y] <= 0)
                continue;
            switch (effect[p.x][p.y]) {
                // bomba
                case 1:
                    clear_bomb(p);
                    break;
                // sütun
                case 2:
                    clear_column(p);
                    break;
                // çapraz (satır ve sütun)
                case 3:
                    clear_cross(p);
                    break;
                // satır
                case 4:
                    clear_row(p);
                    break;
                // aynı türdeki bloklar
                case 5:
                    clear_same(p);
                    break;
                case 6:
                    clear_same(p);
                    break;
            }
        }
    }

    /**
     * Üstteki bloğu kontrol ediyoruz, türü seçilen türle aynıysa
     * bir döngü başlatıyoruz ve seçilen öğeleri geri döndürüyoruz
     *
     * @param p tahtaya karşılık gelen nokta
     * @return new point
     */
    public static Point selectTop(Point p) {
        // The block type is the value modulo 10, so 13 and 3 count as the same type. y + 1 is the
        // cell above. The result is null on the top row or when the types differ.
        return p.y < (yCount - 1)
                && map[p.x][p.y] % 10 == map[p.x][p.y + 1] % 10 ? new Point(p.x, p.y + 1)
                : null;
    }

    /**
     * Sağdaki bloğu kontrol ediyoruz, eğer türü seçilen türle aynıysa
     * bir döngü başlatıyoruz ve seçilen öğeleri geri döndürüyoruz
     *
     * @param p tahtaya karşılık gelen nokta
     * @return new point
     */
    public static Point selectRight(Point p) {
        return p.x < (xCount - 1)
                && map[p.x][p.y] % 10 == map[p.x + 1][p.y] % 10 ? new Point(p.x + 1, p.y)
                : null;
    }

    /**
     * Aşağıdaki bloğu kontrol ediyoruz, eğer türü seçilen türle aynıysa
     * bir döngü başlatıyoruz ve seçilen öğeleri geri döndürüyoruz
     *
     * @param p tahtaya karşılık gelen nokta
     * @return new point
     */
    public static Point selectBottom(Point p) {
        // y - 1 is the cell below, so row 0 always gives null.
        return p.y > 0
                && map[p.x][p.y] % 10 == map[p.x][p.y - 1] % 10 ? new Point(p.x, p.y - 1)
                : null;
    }

    /**
     * Soldaki bloğu kontrol ediyoruz, eğer türü seçilen türle aynıysa
     * bir döngü başlatıyoruz ve seçilen öğeleri geri döndürüyoruz
     *
     * @param p tahtaya karşılık gelen nokta
     * @return new point
     */
    public static Point selectLeft(Point p) {
        return p.x > 0
                && map[p.x][p.y] % 10 == map[p.x - 1][p.y] % 10 ? new Point(p.x - 1, p.y)
                : null;
    }


    /**
     * Bomba etkisi, bu bloğun etrafındaki 8 bloğu da temizleyecek
     *
     * @param p tahtaya karşılık gelen nokta
     */
    private static void clear_bomb(Point p) {
        // Adds up to 8 surrounding cells that lie inside the board; p itself is not added here. A
        // corner cell gets 3 and an edge cell 5.
        if (p.x + 1 < xCount
                && !selected.contains(new Point(p.x + 1, p.y))) {
            selected.add(new Point(p.x + 1, p.y));
        }
        if (p.x - 1 >= 0
                && !selected.contains(new Point(p.x - 1, p.y))) {
            selected.add(new Point(p.x - 1, p.y));
        }

        if (p.y + 1 < yCount
                && !selected.contains(new Point(p.x, p.y + 1))) {
            selected.add(new Point(p.x, p.y + 1));
        }
        if (p.y - 1 >= 0
                && !selected.contains(new Point(p.x, p.y - 1))) {
            selected.add(new Point(p.x, p.y - 1));
        }

        if (p.x + 1 < xCount
                && p.y + 1 < yCount
                && !selected.contains(new Point(p.x + 1, p.y + 1))) {
            selected.add(new Point(p.x + 1, p.y + 1));
        }
        if (p.x + 1 < xCount
                && p.y - 1 >= 0
                && !selected.contains(new Point(p.x + 1, p.y - 1))) {
            selected.add(new Point(p.x + 1, p.y - 1));
        }
        if (p.x - 1 >= 0
                && p.y + 1 < yCount
                && !selected.contains(new Point(p.x - 1, p.y + 1))) {
            selected.add(new Point(p.x - 1, p.y + 1));
        }
        if (p.x - 1 >= 0
                && p.y - 1 >= 0
                && !selected.contains(new Point(p.x - 1, p.y - 1))) {
            selected.add(new Point(p.x - 1, p.y - 1));
        }
    }

    /**
     * Bir blok bu etkiyi içeriorsa, onun değeriyle aynı türe sahip blokları kaldıracak
     * tahtada
     *
     * @param p tahtaya karşılık gelen nokta
     */
    private static void clear_same(Point p) {
        // Includes p itself and every cell anywhere on the board with the same value modulo 10.
        for (int x = 0; x < xCount; x++) {
            for (int y = 0; y < yCount; y++) {
                if (map[x][y] % 10 == map[p.x][p.y] % 10
                        && !selected.contains(new Point(x, y)))
                    selected.add(new Point(x, y));
            }
        }
    }

    /**
     * Bu etkiye sahip bloklar için tüm sütunu siliyoruz
     *
     * @param p tahtaya karşılık gelen nokta
     */
    private static void clear_column(Point p) {
        for (int y = 0; y < yCount; y++) {
            if (!selected.contains(new Point(p.x, y)))
                selected.add(new Point(p.x, y));
        }
    }

    /**
     * Bu etkiye sahip bloklar için tüm satırı siliyoruz
     *
     * @param p tahtaya karşılık gelen nokta
     */
    private static void clear_row(Point p) {
        for (int x = 0; x < xCount; x++) {
            if (!selected.contains(new Point(x, p.y)))
                selected.add(new Point(x, p.y));
        }
    }

    /**
     * Bir blok bulunursa bu etkiye sahip olacak w/ tüm x-y yönlerini silebilir
     *
     * @param p tahtaya karşılık gelen nokta
     */
    private static void clear_cross(Point p) {
        // p lies in both its row and its column but is added only once, because of the contains
        // checks.
        clear_row(p);
        clear_column(p);
    }

    /**
     * Bir noktayı aktörün adına dönüştürür, aktörü efektlere göre değiştirmek için kullanılır
     *
     * @param p tahtaya karşılık gelen nokta
     * @return String
     */
    public static String point2ActorName(Point p) {
        // Decimal x followed by y, so (3, 5) gives "35". Names stay unique only while both
        // coordinates are single digits, which holds for boards up to 10 by 10.
        return String.valueOf(p.x) + String.valueOf(p.y);
    }

    /**
     * Bu işlev, aynı türde komşusu olan bir blok kalıp kalmadığını kontrol ediyor
     *
     * @return boolean
     */
    public static boolean die() {
        // Returns true when no cell has an equal-type neighbour in any of the four directions.
        // Cells holding 0 are skipped as starting points.
        for (int x = 0; x < xCount; x++) {
            for (int y = 0; y < yCount; y++) {
                if (map[x][y] == 0)
                    continue;

                Point p = new Point(x, y);

                Point top = selectTop(p);
                Point right = selectRight(p);
                Point bottom = selectBottom(p);
                Point left = selectLeft(p);

                if (top != null || right != null || bottom != null || left != null)
                    return false;
            }
        }
        // bloklar hareket edemez
        return true;
    }
}
