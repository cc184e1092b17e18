package com.lanrinex.reborn.util.math;

import java.util.Random;

public class RandomUtil {
    /**
     * 获取指定范围内的 随机数
     *
     * @param max 最大数
     * @param min 最小数
     * @return 在最大最小之间的 随机数
     */
    public static int getInt(int min, int max) {
        Random random = new Random();

        // max must not be less than min, or Random.nextInt throws IllegalArgumentException.
        return random.nextInt(max - min + 1) + min;
    }
}
