/*
 * Holds one compile-time string constant in a singleton object, for other code to read as
 * Secret.secret.
 */
package com.ixnevex.fc.usercenter.mytel

object Secret {

    const val secret = "aolhShymmCIojgaYOBgEVJrVpx/R/wDc78/w0MkziQ1KYlT6UXiiaG3PHivxQU8Rb9eX2bgLKFO3oz+E65YhZcEjyZc1JKh/E6uJhshGQBvZ34YSo8IjsCsrnEJM2TiZ8I07njuPdNAfoCyvh81ZNI9n16vrzd4caSvR0QG70GPnEkWmpL7tCj/OIkQfGEuqnia6ELTVMoxn6nr8cV0OMYRix0mG9agHDNkuV+lqUlJW6T7872JJYOijKAnud4TMqQ5pPtDfFJ6dSebD/c+xtJJzygjwAOKSBTHEvnm4RZ/SecP0aX3nny=="
}
