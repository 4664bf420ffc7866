package com.example.p2p_core;

public final class R
{

    public R()
    {
    }
}
