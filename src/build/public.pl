# Writes aapt's public.xml from R.java, so that each resource gets the id R holds for it.
# R writes a style's dots as underscores: its Theme_App_SplashScreen is style Theme.App.SplashScreen.
local $/;
$_ = <>;
print "<resources>\n";
while (/class (\w+)|int (\w+) =\s*(\d+)/g) {
  $type = $1 if $1;
  next unless $2;
  my $name = $2;
  $name =~ tr/_/./ if $type eq 'style';
  print qq(  <public type="$type" name="$name" id="$3"/>\n);
}
print "</resources>\n";
