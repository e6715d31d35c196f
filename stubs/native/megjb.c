/* Stand-in for megjb, the billing SDK's native library that CmgameApplication loads: an empty shared library. */
